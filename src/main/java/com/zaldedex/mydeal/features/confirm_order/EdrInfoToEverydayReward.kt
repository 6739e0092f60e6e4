/*
 * Merges reward figures from an EdrInfo into the live everyday-reward value. The points,
 * multiplier, end date, base and bonus fields come from edrInfo, while the login and link flags
 * are carried over from the current value.
 */
package com.zaldedex.mydeal.features.confirm_order

import androidx.lifecycle.MediatorLiveData
import app.product.vo.EverydayRewardVO
import com.zaldedex.module.domain.features.common.EdrInfo

internal class EdrInfoToEverydayReward(private val everydayReward: MediatorLiveData<EverydayRewardVO>) :
    Function1<EdrInfo?, Unit> {

    override operator fun invoke(edrInfo: EdrInfo?) {
        // A null edrInfo sets all five figures to null. If there is no current value yet, both
        // flags default to false.
        val update = EverydayRewardVO(
            points = edrInfo?.edrEarningPoint,
            multiplier = edrInfo?.multiplierNumber,
            multiplierEndDate = edrInfo?.multiplierEndDate,
            edrBonusPoints = edrInfo?.edrBonusPoints,
            edrBasePoints = edrInfo?.edrBasePoints,
            // Note: we only set points, multiplier, multiplierEndDate, basePoints, and bonusPoints here
            isLoggedIn = everydayReward.value?.isLoggedIn ?: false,
            isEDRLinked = everydayReward.value?.isEDRLinked ?: false,
            titleRes = 2131952031
        )

        // LiveData setValue must be called on the main thread.
        everydayReward.value = update
    }
}
