/*
 * Declares the payment network calls, one per provider. Most take the cart ID, receipt ID and
 * credit flag and return an Rx Single of PaymentResult. requestAfterPayment and
 * processAfterPayment return the provider's raw responses instead. initializeWPayCard and
 * payWithGooglePay are suspend functions.
 */
package payment

import app.result.Result2
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.payment_method.models.AfterPayResponse
import com.zaldedex.module.network.features.payment_method.models.PaymentProcessResponse
import com.zaldedex.module.network.features.payment_method.request.GooglePaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayCardPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayTokenPaymentRequest
import com.zaldedex.module.network.features.payment_method.response.WPayCardInitializeResponse
import io.reactivex.Single

/**
 * The payment endpoints, one call per provider.
 */
interface PaymentRemoteSource {
    fun payWithPaypalPi4(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<PaymentResult>

    fun payWithZipPay(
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
        paymentMethod: PaymentMethod.Paypal,
    ): Single<PaymentResult>

    /**
     * Unlike payWithPaypal, this call takes no edrAmountApplied.
     */
    fun payWithExistingPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        paymentMethod: PaymentMethod.ExistingPaypal,
    ): Single<PaymentResult>

    fun requestAfterPayment(
        cartId: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<AfterPayResponse>

    /**
     * Takes only the cart ID and an order token, with no receipt or credit flag.
     */
    fun processAfterPayment(cartId: String, orderToken: String): Single<PaymentProcessResponse>

    /**
     * Takes no arguments and returns the wrapped response, not a PaymentResult.
     */
    suspend fun initializeWPayCard(): MyDealResponse<WPayCardInitializeResponse>

    /**
     * Everything but the cart ID travels in the request object, and failure comes back in Result2
     * rather than as an Rx error.
     */
    suspend fun payWithGooglePay(cartId: String, request: GooglePaymentRequest): Result2<PaymentResult>

    /**
     * The card details travel in the request; neither WPay call takes edrAmountApplied.
     */
    fun payWPayWithNewCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayCardPaymentRequest,
    ): Single<PaymentResult>

    fun payWPayWithSavedCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayTokenPaymentRequest,
    ): Single<PaymentResult>
}
