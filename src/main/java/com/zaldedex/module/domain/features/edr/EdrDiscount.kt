package com.zaldedex.module.domain.features.edr

import android.os.Parcelable
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import kotlinx.parcelize.Parcelize

/**
 * MIXED eligibility counts as redeemable whenever maxAmount is positive.
 */
@Parcelize
data class EdrDiscount(
    val minAmount: Double,
    val maxAmount: Double,
    val eligibility: EdrEligibility,
    val appliedAmount: Double,
    val error: StandardMessage?
) : Parcelable {

    /**
     * @return True if EDR credits can be used
     */
    val isRedeemable: Boolean
        get() = eligibility != EdrEligibility.INELIGIBLE && maxAmount > 0

    /**
     * @return True if the discount is ineligible while the given amount reaches the minimum amount
     */
    fun qualifiesFor(totalAmount: Double): Boolean {
        // Applies only to INELIGIBLE discounts; e.g. minAmount 50 with total 60 gives true, total
        // 40 gives false.
        return eligibility == EdrEligibility.INELIGIBLE && totalAmount >= minAmount
    }
}
