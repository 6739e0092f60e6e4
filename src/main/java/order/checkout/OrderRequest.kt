/*
 * Bundles the checkout choices sent with a receipt request: payment provider, credit and coupon
 * use, freight, addresses and birth date.
 */
package order.checkout

import com.zaldedex.module.domain.features.address.Address

data class OrderRequest(
    val dobRequired: Boolean,
    val paymentProvider: Int,
    val isCreditApplied: Boolean,
    val edrAppliedAmount: Double,
    val creditAvailableAmount: Double,
    val freightAmount: Double,
    val shippingAddress: Address,
    val billingAddress: Address,
    val dob: String,
    val isCouponCodeApplied: Boolean,
    val isPayPalPi4: Boolean
)
