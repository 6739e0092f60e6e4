/*
 * Defines the closed set of events a checkout flow emits, from loading and errors through payment
 * option and method steps to completion. Because the class is sealed, a when over it must cover
 * every subtype or use else. Singleton objects carry no data and match by identity.
 */
package app.checkout.state

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentMethod2
import payment.options.PaymentOptions

sealed class CheckoutEvent {
    object CheckoutLoading : CheckoutEvent()
    /**
     * The throwable is private, so code outside this class can't read it; only equals, hashCode
     * and toString use it.
     */
    data class Error(private val throwable: Throwable) : CheckoutEvent()
    object CheckoutStarted : CheckoutEvent()
    object CheckoutCompleted : CheckoutEvent()
    object CheckoutCancelled : CheckoutEvent()
    data class CouponRemoved(val checkout: Checkout) : CheckoutEvent()
    data class EnabledPaymentOptions(val options: PaymentOptions) : CheckoutEvent()
    data class PaymentOptionSelected(val option: PaymentMethod2) : CheckoutEvent()
    data class PaymentMethodSaved(val method: PaymentMethod) : CheckoutEvent()
    object OrderPlaced : CheckoutEvent()
    data class MovedItemsToWishlist(val checkout: Checkout) : CheckoutEvent()
    object PaymentMethodRequested : CheckoutEvent()
    object PaymentOptionsRequested : CheckoutEvent()
    object WPaySessionRequested : CheckoutEvent()

    /**
     * Carries the WPay session id together with its token.
     */
    data class GetWPaySessionIdSuccess(
        val wPaySessionId: String,
        val token: String,
    ) : CheckoutEvent()
}
