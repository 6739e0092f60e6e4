/*
 * Result of requestDiscount or removeDiscount: coupon state, user message, optional EDR points.
 */
package app.checkout3

data class Discount(
    val isApplied: Boolean, // coupon code is applied
    val couponCode: String = "",
    val message: Message,
    val redirectToCart: Boolean,
    val isRemoved: Boolean,
    val edrEarningPoints: Int?
)
