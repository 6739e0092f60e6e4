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
import rg.r_2

/**
 * Most calls return r_2, but payWithGoogle suspends and returns Result2, and initializeWPayCard
 * suspends and returns MyDealResponse.
 */
interface PaymentApi {
    fun payWithEdrOnly(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): r_2<PaymentResult>

    fun payWithEdr(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): r_2<PaymentResult>

    /**
     * Unlike payWithPaypal, this takes no edrAmountApplied, so no EDR amount can be sent with an
     * existing PayPal method.
     */
    fun payWithExistingPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        paymentMethod: PaymentMethod.ExistingPaypal
    ): r_2<PaymentResult>

    fun payWithPaypal(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        paymentMethod: PaymentMethod.Paypal
    ): r_2<PaymentResult>

    fun payWithAfterPay(
        cartId: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double
    ): r_2<AfterPayResponse>

    /**
     * Takes no cart, so it can be called before any cart-specific payment.
     */
    suspend fun initializeWPayCard(): MyDealResponse<WPayCardInitializeResponse>

    fun payWithWPayToken(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayTokenPaymentRequest
    ): r_2<PaymentResult>

    fun payWithWPayCard(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        request: WPayCardPaymentRequest
    ): r_2<PaymentResult>

    suspend fun payWithGoogle(
        cartID: String,
        request: GooglePaymentRequest
    ): Result2<PaymentResult>

    /**
     * Needs an orderToken from an earlier step, not a receiptId.
     */
    fun processPayment(cartId: String, orderToken: String): r_2<PaymentProcessResponse>
}
