/*
 * Counterpart to EdrInfoToEverydayReward: it refreshes only the login and link flags of the live
 * everyday-reward value from the user session. The current point and multiplier fields are kept as
 * they are.
 */
package com.zaldedex.mydeal.features.confirm_order

import androidx.lifecycle.MediatorLiveData
import app.product.vo.EverydayRewardVO
import session.UserSession

internal class SessionToEverydayReward(private val everydayReward: MediatorLiveData<EverydayRewardVO>) :
    Function1<UserSession, Unit> {

    override operator fun invoke(session: UserSession) {
        // A non-blank email counts as logged in, so an email of only spaces counts as logged out.
        val isLoggedIn = session.email.isNotBlank()
        // Linked when the card number is neither null nor an empty string.
        val isEDRLinked = !session.edrCardNumber.isNullOrEmpty()

        // If there is no current value yet, all five carried-over figures become null.
        val update = EverydayRewardVO(
            points = everydayReward.value?.points,
            multiplier = everydayReward.value?.multiplier,
            multiplierEndDate = everydayReward.value?.multiplierEndDate,
            edrBonusPoints = everydayReward.value?.edrBonusPoints,
            edrBasePoints = everydayReward.value?.edrBasePoints,
            // Note: we set isLoggedIn and EDRLinkState here
            isLoggedIn = isLoggedIn,
            isEDRLinked = isEDRLinked,
            titleRes = 2131952031
        )

        everydayReward.value = update
    }
}
