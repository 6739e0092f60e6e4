/*
 * Holds checkout order state as a value object; its defaults describe an order with no payment
 * method, no addresses, no credit, no coupon and a zero total.
 */
package app.domain.order

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import java.math.BigDecimal

data class OrderVO(
    val dobRequired: Boolean = false,
    val paymentMethod: PaymentMethod = PaymentMethod.None,
    val isCreditApplied: Boolean = false,
    val creditAvailableAmount: Double = 0.0,
    val edrAppliedAmount: Double = 0.0,
    val freightAmount: Double = 0.0,
    val shippingAddress: Address? = null,
    val billingAddress: Address? = null,
    val dob: String = "",
    private val couponCode: String = "",
    val total: BigDecimal = BigDecimal.ZERO,
    val receiptId: Long? = null
) {
    /**
     * A code made only of spaces gives false.
     */
    fun hasCouponCode(): Boolean =
        couponCode.isNotBlank()

    /**
     * Any positive amount counts; zero and negative amounts give false.
     */
    fun hasEdrApplied(): Boolean =
        edrAppliedAmount > 0
}
