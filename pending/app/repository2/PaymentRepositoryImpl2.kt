package app.repository2

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentResult
import paymentdata.PaymentDataRepository
import rg.r_2

/**
 * Implementation of [PaymentRepository] that delegates to [PaymentDataRepository].
 *
 * Only cards whose payment provider is "WPayCard" are supported; any other provider
 * results in an error.
 */
class PaymentRepositoryImpl2(
    private val paymentRepository: PaymentDataRepository,
) : PaymentRepository {

    override fun payWithExistingCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.ExistingCreditCard
    ): r_2<PaymentResult> {
        // The provider check is an exact, case-sensitive string match; any other value, including
        // different casing, takes the else branch.
        return if (paymentMethod.paymentProvider == "WPayCard") {
            paymentRepository.payWithExistingCard(
                cartID = cartID,
                receiptId = receiptId,
                isApplyCredit = isApplyCredit,
                edrAmountApplied = edrAmountApplied,
                paymentMethod = paymentMethod
            )
        } else {
            // For other providers the data repository is never called, and the message here is the
            // only detail returned.
            r_2.g(Throwable("Unsupported payment method"))
        }
    }

    /**
     * No provider check applies here; the token request always goes to the data repository.
     */
    override suspend fun getPaymentToken(): String =
        paymentRepository.getPaymentToken()

    override fun payWithCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.CreditCard
    ): r_2<PaymentResult> {
        // Same exact match as in payWithExistingCard, so the two checks should change together.
        return if (paymentMethod.paymentProvider == "WPayCard") {
            paymentRepository.payWithCreditCard(
                cartID = cartID,
                receiptId = receiptId,
                isApplyCredit = isApplyCredit,
                edrAmountApplied = edrAmountApplied,
                paymentMethod = paymentMethod
            )
        } else {
            r_2.g(Throwable("Unsupported payment method"))
        }
    }
}
