/*
 * Lists the events of the order confirmation flow as one sealed hierarchy, so a when over
 * ConfirmOrderEvent can cover every case. Steps that carry no data are objects and are compared by
 * identity. Results that need data are data classes holding a receipt, checkout, error text or
 * payment URL, and these compare by value. Two events of the same type with equal payloads are
 * therefore equal.
 */
package com.zaldedex.mydeal.features.confirm_order

import order.checkout.Receipt
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

sealed class ConfirmOrderEvent {
    /**
     * Each object is a single shared instance, so it can be checked with == or is and carries no
     * state.
     */
    object Idle : ConfirmOrderEvent()
    object Refreshed : ConfirmOrderEvent()
    object Started : ConfirmOrderEvent()
    object Stopped : ConfirmOrderEvent()
    object Loading : ConfirmOrderEvent()
    object Submitting : ConfirmOrderEvent()

    /**
     * Holds the Receipt of the created order for whatever step handles it next.
     */
    data class OrderCreated(
        val receipt: Receipt
    ) : ConfirmOrderEvent()

    /**
     * Triggered when OrderCreated fails
     */
    data class FailedToCreateOrder(
        val error: String
    ) : ConfirmOrderEvent()

    object ReceiptSaved : ConfirmOrderEvent()

    /**
     * Triggered when the checkout details are fetched
     */
    data class CheckoutDetailsFetched(
        val checkout: Checkout
    ) : ConfirmOrderEvent()

    object Cancelled : ConfirmOrderEvent()

    object Retry : ConfirmOrderEvent()

    object ShippingUpdated : ConfirmOrderEvent()

    object ApprovalRequired : ConfirmOrderEvent()

    object PaymentPending : ConfirmOrderEvent()

    /**
     * Triggered when the cart is cleared
     */
    data class CartCleared(
        val receiptId: Long,
        val insufficientCredit: Boolean
    ) : ConfirmOrderEvent()

    /**
     * The approval URL arrives as a plain String with no parsing here.
     */
    data class PaypalSuccessful(
        val approvalUrl: String
    ) : ConfirmOrderEvent()

    /**
     * Pairs the cart id with the receipt, so the Google Pay request has both.
     */
    data class RequestGooglePayPayment(
        val cartId: String,
        val receipt: Receipt
    ) : ConfirmOrderEvent()

    data class ZeroCartPayment(
        val receipt: Receipt
    ) : ConfirmOrderEvent()

    /**
     * Next to the URL, the flag says whether the buyer must still approve the payment.
     */
    data class PayWithCardSuccessful(
        val approvalUrl: String,
        val isBuyerApprovalRequired: Boolean
    ) : ConfirmOrderEvent()

    object PaymentCancelled : ConfirmOrderEvent()

    /**
     * Keeps the PaymentMethod that failed together with its message, so the method can be named
     * when the error is shown.
     */
    data class PaymentFailed(
        val method: PaymentMethod,
        val errorMsg: String
    ) : ConfirmOrderEvent()

    data class ZipPaySuccessful(
        val approvalUrl: String
    ) : ConfirmOrderEvent()

    data class AfterPayInitiated(
        val url: String
    ) : ConfirmOrderEvent()

    /**
     * This is triggered when an error occurs
     */
    data class Error(
        val throwable: Throwable
    ) : ConfirmOrderEvent()

    object Refreshing : ConfirmOrderEvent()

    object AddressSelected : ConfirmOrderEvent()

    object PlaceOrderRequested : ConfirmOrderEvent()

    /**
     * All four fields have defaults, so ProceedToShippingAddress() means show the confirmation,
     * jump to Screen.None and carry no error. A resource id or literal text may be given for the
     * error, as both are nullable.
     */
    data class ProceedToShippingAddress(
        val showConfirmation: Boolean = true,
        val jumpTo: Screen = Screen.None,
        val errorMsgResId: Int? = null,
        val errorMsg: String? = null
    ) : ConfirmOrderEvent()

    /**
     * The freight-update failure carries its error as text, not as a Throwable like Error.
     */
    data class FailedFreightAmountUpdated(
        val error: String
    ) : ConfirmOrderEvent()

    object Dismissed : ConfirmOrderEvent()
}
