/*
 * Reports whether a discount succeeded, whether to redirect to the cart, and any error.
 */
package app.edr

import com.zaldedex.module.domain.features.confirm_order.StandardMessage

data class EdrDiscountResult(
    val success: Boolean,
    val redirectToCart: Boolean,
    val error: StandardMessage?
)
