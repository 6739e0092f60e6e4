/*
 * Declares the payment calls made for a cart: EDR, PayPal (saved or new), AfterPay, WPay token or
 * card, and Google Pay, plus WPay card setup and payment processing by order token. Most take the
 * cart ID, a receipt ID and an isApplyCredit flag, and several also take the EDR amount applied.
 */
package app.payment.api

import payment.PaymentResult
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
 * Most calls return Single, but payWithGoogle suspends and returns Result2, and initializeWPayCard
 * suspends and returns MyDealResponse.
 */
interface PaymentApi {
    /**
     * Has the same parameters and result type as payWithEdr; only the name tells them apart here.
     */
    fun payWithEdrOnly(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): Single<PaymentResult>

    fun payWithEdr(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): Single<PaymentResult>

    /**
     * Unlike payWithPaypal, takes no edrAmountApplied; the saved PayPal method is passed instead.
     */
    fun payWithExistingPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        paymentMethod: PaymentMethod.ExistingPaypal
    ): Single<PaymentResult>

    fun payWithPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.Paypal
    ): Single<PaymentResult>

    /**
     * Returns AfterPayResponse rather than PaymentResult.
     */
    fun payWithAfterPay(
        cartId: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): Single<AfterPayResponse>

    suspend fun initializeWPayCard(): MyDealResponse<WPayCardInitializeResponse>

    fun payWithWPayToken(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayTokenPaymentRequest
    ): Single<PaymentResult>

    /**
     * Same leading arguments as payWithWPayToken, with a card request in place of a token request.
     */
    fun payWithWPayCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayCardPaymentRequest
    ): Single<PaymentResult>

    /**
     * Needs no receipt ID or credit flag, only the cart ID and the Google request.
     */
    suspend fun payWithGoogle(
        cartID: String,
        request: GooglePaymentRequest
    ): Result2<PaymentResult>

    /**
     * Identified by an order token instead of a receipt ID.
     */
    fun processPayment(cartId: String, orderToken: String): Single<PaymentProcessResponse>
}
