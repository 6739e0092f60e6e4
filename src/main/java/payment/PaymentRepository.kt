/*
 * Declares the pay calls the checkout uses, each yielding a PaymentResult, plus storage of the
 * chosen payment method. getPaymentMethods streams the method, getPaymentMethod reads it once and
 * savePaymentMethod writes it, with clearPaymentCache as a separate Completable. Unlike the remote
 * source, requestAfterPayment and processAfterPayment here also yield PaymentResult.
 */
package payment

import app.result.Result2
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Pays a cart through each provider and keeps the payment method the user picked. Every pay call
 * takes the cart, the receipt and whether store credit is applied.
 */
interface PaymentRepository {
    /**
     * This is the only pay call with a method argument that takes no edrAmountApplied.
     */
    fun payWithExistingPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        paymentMethod: PaymentMethod.ExistingPaypal
    ): Single<PaymentResult>

    /**
     * Takes no receipt or credit flag, only the cart ID and the order token.
     */
    fun processAfterPayment(cartId: String, orderToken: String): Single<PaymentResult>

    fun payWithCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.CreditCard
    ): Single<PaymentResult>

    fun payWithExistingCreditCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.ExistingCreditCard
    ): Single<PaymentResult>

    fun clearPaymentCache(): Completable

    /**
     * The result is nullable, so callers must handle a missing session ID.
     */
    suspend fun getWPaySessionId(): String?

    fun getPaymentMethods(): Flowable<PaymentMethod>

    /** The saved method as it stands now (first emission of getPaymentMethods). */
    fun getPaymentMethod(): Single<PaymentMethod>

    fun savePaymentMethod(method: PaymentMethod): Completable

    fun requestAfterPayment(
        cartId: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): Single<PaymentResult>

    /**
     * payWithCredits and payWithWallet take no payment method, only the IDs, flags and amount.
     */
    fun payWithCredits(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<PaymentResult>

    fun payWithPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.Paypal
    ): Single<PaymentResult>

    fun payWithWallet(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<PaymentResult>

    /**
     * The token is a plain string, and as a suspend call it returns Result2 instead of a Single.
     */
    suspend fun payWithGooglePay(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        googlePayToken: String
    ): Result2<PaymentResult>
}
