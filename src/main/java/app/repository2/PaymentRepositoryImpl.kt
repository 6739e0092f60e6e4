/*
 * Adapts card payments to the payment package's repository, allowing both pay methods through only
 * when the provider string matches "WPayCard" exactly and case-sensitively. A matching card is
 * forwarded with every argument unchanged, while any other provider yields a Single that fails
 * when subscribed to instead of throwing at call time. The token lookup forwards to the session-id
 * call with no check.
 */
package app.repository2

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentResult
import io.reactivex.Single

/**
 * Implementation of [PaymentRepository] that delegates to [PaymentDataRepository].
 *
 * Only cards whose payment provider is "WPayCard" are supported; any other provider
 * results in an error.
 */
class PaymentRepositoryImpl(
    private val paymentRepository: payment.PaymentRepository,
) : PaymentRepository {

    override fun payWithExistingCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.ExistingCreditCard
    ): Single<PaymentResult> {
        return if (paymentMethod.paymentProvider == "WPayCard") {
            paymentRepository.payWithExistingCreditCard(
                cartID = cartID,
                receiptId = receiptId,
                isApplyCredit = isApplyCredit,
                edrAmountApplied = edrAmountApplied,
                paymentMethod = paymentMethod
            )
        } else {
            // Returned rather than thrown, so callers see the failure in their onError path; for
            // example a provider of "wpaycard" lands here because the comparison is
            // case-sensitive.
            Single.error(Throwable("Unsupported payment method"))
        }
    }

    override suspend fun getPaymentToken(): String? =
        paymentRepository.getWPaySessionId()

    override fun payWithCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.CreditCard
    ): Single<PaymentResult> {
        return if (paymentMethod.paymentProvider == "WPayCard") {
            paymentRepository.payWithCreditCard(
                cartID = cartID,
                receiptId = receiptId,
                isApplyCredit = isApplyCredit,
                edrAmountApplied = edrAmountApplied,
                paymentMethod = paymentMethod
            )
        } else {
            // Same error path as the stored-card method.
            Single.error(Throwable("Unsupported payment method"))
        }
    }
}
