/*
 * Tracks the coupon section of order confirmation: loading, the current and previously applied
 * codes, the applied coupon, its expand state, a message and an error.
 */
package app.edr.ui

import app.checkout3.Message
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.mydeal.features.confirm_order.state.CouponSectionState

data class CouponUiState(
    val loading: Boolean = false,
    val previouslyAppliedCouponCode: String = "",
    val appliedCouponCode: String = "",
    val appliedCoupon: CouponInfo? = null,
    val sectionState: CouponSectionState = CouponSectionState.COLLAPSED,
    val message: Message = Message(),
    val error: Throwable? = null,
)
