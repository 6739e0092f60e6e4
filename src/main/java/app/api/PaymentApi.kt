/*
 * Posts payment requests for several providers against a cart. Most calls send the cart id and a
 * device id as headers along with a typed body. Responses come back either bare or inside
 * MyDealResponse, so callers unwrap each method differently. Only the Google Pay call returns a
 * Result.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.payment_method.models.AfterPayResponse
import com.zaldedex.module.network.features.payment_method.models.PaymentProcessResponse
import com.zaldedex.module.network.features.payment_method.request.ExistingPaypalPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.GooglePaymentRequest
import com.zaldedex.module.network.features.payment_method.request.PaypalPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayCardPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.WPayTokenPaymentRequest
import com.zaldedex.module.network.features.payment_method.request.ZipPayPaymentRequest
import com.zaldedex.module.network.features.payment_method.response.ExistingPaypalPaymentResponse
import com.zaldedex.module.network.features.payment_method.response.GooglePayProcessingResponse
import com.zaldedex.module.network.features.payment_method.response.PaypalPaymentResponse
import com.zaldedex.module.network.features.payment_method.response.WPayCardInitializeResponse
import com.zaldedex.module.network.features.payment_method.response.WPayNewCardResponse
import com.zaldedex.module.network.features.payment_method.response.WPaySavedCardResponse
import com.zaldedex.module.network.features.payment_method.response.ZipPayPaymentResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {

    /**
     * Header values are sent as given, and the request object goes through the Retrofit converter.
     */
    @POST("api/order/paypal/create-payment")
    fun createPaypalPayment(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: PaypalPaymentRequest
    ): Single<PaypalPaymentResponse>

    @POST("api/order/paypal/pay-billingagreement")
    fun payExistingPaypalBillingAgreement(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: ExistingPaypalPaymentRequest
    ): Single<ExistingPaypalPaymentResponse>

    @POST("api/order/zippay/create-payment")
    fun createZipPayPayment(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: ZipPayPaymentRequest
    ): Single<ZipPayPaymentResponse>

    /**
     * HTTP header names are case-insensitive, so "cartId" here names the same header as "CartId"
     * elsewhere; the body is a prebuilt RequestBody passed through without conversion.
     */
    @POST("api/order/afterpay/create-payment")
    fun createAfterPayPayment(
        @Header("cartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body jsonRequestBody: RequestBody
    ): Single<MyDealResponse<AfterPayResponse>>

    /**
     * A POST with no body parameter sends an empty body. Called with two arguments, status
     * defaults to "success", so token "t1" gives "?orderToken=t1&status=success".
     */
    @POST("api/order/afterpay/execute-payment")
    fun processAfterPayment(
        @Header("cartId") cartID: String,
        @Query("orderToken") orderToken: String,
        @Query("status") status: String = "success"
    ): Single<MyDealResponse<PaymentProcessResponse>>

    /**
     * Uses the same header pair as the PayPal and ZipPay calls.
     */
    @POST("api/order/wpay/new-card")
    fun createWPayNewCard(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: WPayCardPaymentRequest
    ): Single<WPayNewCardResponse>

    @POST("api/order/wpay/saved-card")
    fun payWithWPaySavedCard(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: WPayTokenPaymentRequest
    ): Single<WPaySavedCardResponse>

    /**
     * Takes no headers and no body, so it sends an empty POST.
     */
    @POST("api/order/wpay/initialize ")
    suspend fun initializeWPayCard(): MyDealResponse<WPayCardInitializeResponse>

    /**
     * Returns the processing response inside a Result, so the caller checks for success before
     * reading the body.
     */
    @POST("api/order/wpay/googlepay")
    suspend fun payWithGooglePay(
        @Header("CartId") cartID: String,
        @Header("forterMobileUID") mobileUID: String,
        @Body request: GooglePaymentRequest
    ): Result<MyDealResponse<GooglePayProcessingResponse>>

}
