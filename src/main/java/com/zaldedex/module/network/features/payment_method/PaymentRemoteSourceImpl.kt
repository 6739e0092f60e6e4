/*
 * Turns the app's checkout calls into requests on the remote PaymentApi. Each request carries the
 * cart ID and the device's mobileUID, and each raw response is converted into a PaymentResult, the
 * data field of a response, or a Result2. Most methods return RxJava Singles, which do nothing
 * until subscribed. payWithGoogle and initializeWPayCard are suspend functions instead. The class
 * keeps no mutable state, so its methods can be called in any order and from several callers.
 */
package com.zaldedex.module.network.features.payment_method

import app.api.PaymentApi
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.payment_method.models.AfterPayResponse
import com.zaldedex.module.network.features.payment_method.models.PaymentProcessResponse
import com.zaldedex.module.network.features.payment_method.request.ExistingPaypalPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.GooglePaymentRequest
import com.zaldedex.module.network.features.payment_method.request.PaypalPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayCardPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayTokenPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.ZipPayPaymentRequest
import com.zaldedex.module.network.features.payment_method.response.WPayCardInitializeResponse
import com.google.gson.JsonObject
import app.json.JsonBodyFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.result.toUiResult
import app.payment.mapping.fromExistingPaypal
import app.payment.mapping.fromGooglePay
import app.payment.mapping.fromPaypal
import app.payment.mapping.fromWPayNewCard
import app.payment.mapping.fromWPaySavedCard
import app.payment.mapping.fromZipPay
import payment.PaymentResult
import io.reactivex.Single
import app.result.Result2

/**
 * mobileUID is fixed at construction and sent with every payment request except processPayment and
 * initializeWPayCard. The inherited createJsonBody is used only by payWithAfterPay.
 */
class PaymentRemoteSourceImpl(
    private val api: PaymentApi,
    private val mobileUID: String,
) : JsonBodyFactory(), app.payment.api.PaymentApi {

    /**
     * Goes through the PayPal endpoint with isPayPalPi4 set to true. The response is mapped by
     * fromPaypal, the same mapping payWithPaypal uses.
     */
    override fun payWithEdrOnly(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<PaymentResult> =
        api
            .createPaypalPayment(
                cartID = cartID,
                mobileUID = mobileUID,
                request = PaypalPaymentRequest(
                    receiptId = receiptId,
                    isApplyCredit = isApplyCredit,
                    edrAppliedAmount = edrAmountApplied,
                    isPayPalPi4 = true,
                ),
            ).map { response -> response.fromPaypal() }

    /**
     * Sends the receipt, credit flag and EDR amount as a ZipPayPaymentRequest to the ZipPay
     * endpoint. The reply is mapped with fromZipPay.
     */
    override fun payWithEdr(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<PaymentResult> =
        api
            .createZipPayPayment(
                cartID = cartID,
                mobileUID = mobileUID,
                request = ZipPayPaymentRequest(
                    receiptId = receiptId,
                    isApplyCredit = isApplyCredit,
                    edrAppliedAmount = edrAmountApplied,
                ),
            ).map { response -> response.fromZipPay() }

    /**
     * Differs from payWithEdrOnly (PayPal Pay in 4) only in sending isPi = false.
     */
    override fun payWithPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.Paypal,
    ): Single<PaymentResult> =
        api
            .createPaypalPayment(
                cartID = cartID,
                mobileUID = mobileUID,
                request = PaypalPaymentRequest(
                    receiptId = receiptId,
                    isApplyCredit = isApplyCredit,
                    edrAppliedAmount = edrAmountApplied,
                    isPayPalPi4 = false,
                ),
            ).map { response -> response.fromPaypal() }

    /**
     * Charges a billing agreement the user already has, identified by the method's agreementId.
     * Unlike the PayPal and ZipPay calls above, this request carries no EDR amount.
     */
    override fun payWithExistingPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        paymentMethod: PaymentMethod.ExistingPaypal,
    ): Single<PaymentResult> =
        api
            .payExistingPaypalBillingAgreement(
                cartID = cartID,
                mobileUID = mobileUID,
                request = ExistingPaypalPaymentRequest(
                    receiptId = receiptId,
                    agreementID = paymentMethod.agreementId,
                    isApplyCredit = isApplyCredit,
                ),
            ).map { response -> response.fromExistingPaypal() }

    override fun payWithAfterPay(
        cartId: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
    ): Single<AfterPayResponse> {
        // The body is built by hand rather than from a request class, so the three keys must stay
        // exactly as written, spelling included, for the server to read them. receiptId is sent as
        // a string, for example 42 becomes "42", while the other two keep their boolean and number
        // types.
        val itemObject = JsonObject()
        itemObject.addProperty("PaymentRecieptID", receiptId.toString())
        itemObject.addProperty("IsApplyCredit", isApplyCredit)
        itemObject.addProperty("EDRAmountApplied", edrAmountApplied)

        // Only the data field of the response envelope is passed on, as an AfterPayResponse rather
        // than a PaymentResult.
        return api.createAfterPayPayment(
            cartID = cartId,
            mobileUID = mobileUID,
            jsonRequestBody = createJsonBody(itemObject.toString()),
        ).map { it.data }
    }

    /**
     * Needs the order token and cart ID but no mobileUID. It returns just the data field of the
     * response.
     */
    override fun processPayment(cartId: String, orderToken: String): Single<PaymentProcessResponse> =
        api.processAfterPayment(
            cartID = cartId,
            orderToken = orderToken,
        ).map { it.data }

    /**
     * Returns the whole response envelope unchanged, so the caller must unwrap it.
     */
    override suspend fun initializeWPayCard(): MyDealResponse<WPayCardInitializeResponse> = api.initializeWPayCard()

    override suspend fun payWithGoogle(
        cartID: String,
        request: GooglePaymentRequest,
    ): Result2<PaymentResult> =
        withContext(Dispatchers.IO) {
            api.payWithGooglePay(
                cartID = cartID,
                request = request,
                mobileUID = mobileUID,
            ).toUiResult { it.fromGooglePay() }
        }

    /**
     * Forwards the caller's WPayCardPaymentRequest as given and maps the reply with
     * fromWPayNewCard.
     */
    override fun payWithWPayCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayCardPaymentRequest,
    ): Single<PaymentResult> =
        api
            .createWPayNewCard(
                cartID = cartID,
                mobileUID = mobileUID,
                request = request,
            ).map { response -> response.fromWPayNewCard() }

    /**
     * Same shape as the new-card call but hits the saved-card endpoint, and the reply is mapped
     * with fromWPaySavedCard.
     */
    override fun payWithWPayToken(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayTokenPaymentRequest,
    ): Single<PaymentResult> =
        api
            .payWithWPaySavedCard(
                cartID = cartID,
                mobileUID = mobileUID,
                request = request,
            ).map { response -> response.fromWPaySavedCard() }
}
