package app.repository2

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentResult
import rg.r_2

interface PaymentRepository {
    /**
     * Both card payment methods take the same cart, receipt and credit arguments and differ only
     * in the card type.
     */
    fun payWithExistingCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.ExistingCreditCard
    ): r_2<PaymentResult>

    /**
     * This is the only suspend member; the others return r_2 directly.
     */
    suspend fun getPaymentToken(): String

    fun payWithCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.CreditCard
    ): r_2<PaymentResult>
}
