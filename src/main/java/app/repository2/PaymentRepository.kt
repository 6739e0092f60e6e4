/*
 * Declares card payment operations returned as Rx Singles, plus a lookup of a payment token.
 */
package app.repository2

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentResult
import io.reactivex.Single

interface PaymentRepository {
    /**
     * Pays a cart with a stored card; the new-card method below takes the same cart, receipt and
     * credit arguments.
     */
    fun payWithExistingCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.ExistingCreditCard
    ): Single<PaymentResult>

    /**
     * This is the only suspend member; the others return a Single directly.
     */
    suspend fun getPaymentToken(): String?

    fun payWithCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.CreditCard
    ): Single<PaymentResult>
}
