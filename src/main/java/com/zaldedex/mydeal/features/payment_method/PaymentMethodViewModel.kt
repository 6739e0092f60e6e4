/*
 * All outcomes are reported as CheckoutEvent values on a single subject that screens observe
 * through state. loadPaymentOptions records the checkout and the Google Pay flag. The coupon,
 * wishlist and sign-in paths each fetch a fresh checkout, store it, and rebuild the options using
 * that stored flag. Until some checkout has been stored, the credit flag sent to the repositories
 * defaults to false and the tracked payment value to 0.0. Rx work runs on the io scheduler,
 * reports on the ui scheduler and is added to disposables; the WPay session and wishlist calls run
 * as coroutines in viewModelScope.
 */
package com.zaldedex.mydeal.features.payment_method

import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.cart.model.CartService
import app.checkout.state.CheckoutEvent
import repository.CartRepository
import app.payment.option.paymentTypeName
import app.payment.option.toPaymentMethod
import app.payment.option.toPaymentOption
import app.result.Result2
import app.wishlist.domain.WishlistRepository
import auth.AuthLocalSourceBridge
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import payment.PaymentMethod2
import payment.PaymentRepository
import payment.options.PaymentOption
import payment.options.PaymentOptions
import timber.log.Timber

/**
 * The payment method screen: lists the options the checkout's enabled providers allow, keeps the
 * chosen one, and can remove the applied coupon or move items to the wishlist when they block a
 * method. Signed-out users are asked to sign in before a choice is kept.
 */
class PaymentMethodViewModel(
    private val paymentRepository: PaymentRepository,
    private val authRepository: AuthRepository,
    private val checkoutRepository: CheckoutRepository,
    private val wishlistRepository: WishlistRepository,
    private val cartRepository: CartRepository,
    private val creditCheckoutRepository: app.checkout3.CheckoutRepository,
    private val cartService: CartService,
    private val savedPaymentRepository: app.repository2.PaymentRepository,
    private val authLocalSource: AuthLocalSourceBridge,
    private val eventTracker: AnalyticsListener,
    private val analyticsTracker: AnalyticsTracker,
) : BaseAuthViewModel(authRepository) {

    /**
     * A PublishSubject keeps no last value, so events sent before the screen subscribes are never
     * seen by it.
     */
    private val _state: PublishSubject<CheckoutEvent> by lazy { PublishSubject.create<CheckoutEvent>() }
    /**
     * Exposed as a plain Observable so callers only receive events.
     */
    val state: Observable<CheckoutEvent> = _state

    /** The saved payment method each time it changes. */
    val paymentMethodUpdates: Observable<PaymentMethod>
        get() = paymentRepository.getPaymentMethods().toObservable()

    /**
     * The last checkout stored; null until loadPaymentOptions or one of the reloads sets it.
     */
    private var checkout: Checkout? = null
    /**
     * Remembered from loadPaymentOptions so that the reloads after coupon removal, wishlist moves
     * and sign-in rebuild the list with the same Google Pay answer.
     */
    private var googlePayAvailable = false
    /**
     * Only while this is true can a selected method take priority over the saved one in
     * updatePaymentMethod.
     */
    private var hasSelectedPayment = false
    /**
     * Reset to empty once moved items have been taken out of the cart and the checkout reloaded.
     */
    private var itemsToMove: List<CartItem> = listOf()

    fun setHasSelectedPayment(hasSelected: Boolean) {
        hasSelectedPayment = hasSelected
    }

    fun setItemsToMove(items: List<CartItem>) {
        itemsToMove = items
    }

    /**
     * Saved card and saved PayPal first, then new card, PayPal and Google Pay, then the buy-now-
     * pay-later providers; each only when its provider is enabled on the checkout.
     */
    fun loadPaymentOptions(checkout: Checkout, isGooglePayAvailable: Boolean) {
        this.checkout = checkout
        googlePayAvailable = isGooglePayAvailable
        // Only providers whose enabled flag is set are counted, and names are matched exactly, so
        // a provider named "paypal" would match none of the checks below.
        val enabled = checkout.paymentProviders.filter { it.enabled }.map { it.provider }

        val stored = mutableListOf<PaymentOption>()
        // A stored card needs both the WPayCard provider and a card on the checkout; with both
        // present, the card option appears in the stored list and again in the main list.
        if ("WPayCard" in enabled && checkout.hasWPayCard()) stored.add(PaymentOption.CreditCardOption())
        // A positive agreement ID marks a saved PayPal agreement; an ID of 0 or less leaves PayPal
        // out of the stored list.
        if ("Paypal" in enabled && checkout.paymentInfo.paypalAgreement.agreementID > 0L) stored.add(PaymentOption.PaypalOption)

        val main = mutableListOf<PaymentOption>()
        if ("WPayCard" in enabled) main.add(PaymentOption.CreditCardOption())
        if ("Paypal" in enabled) main.add(PaymentOption.PaypalOption)
        // Google Pay needs both the enabled provider and the device flag passed in by the caller.
        if ("GooglePay" in enabled && isGooglePayAvailable) main.add(PaymentOption.GooglePayOption)

        val other = mutableListOf<PaymentOption>()
        if ("AfterPay" in enabled) other.add(PaymentOption.AfterPayOption)
        if ("ZipPay" in enabled) other.add(PaymentOption.ZipPayOption)
        // PaypalPi4 is the one option that can appear without its provider enabled, because the
        // checkout's own paypalPi4Enabled flag is enough on its own.
        if ("PaypalPi4" in enabled || checkout.paypalPi4Enabled) other.add(PaymentOption.PaypalPi4Option)

        // The three lists travel together in a single event; an empty provider list still sends an
        // event, with three empty lists.
        _state.onNext(CheckoutEvent.EnabledPaymentOptions(PaymentOptions(stored, main, other)))
    }

    /**
     * The method chosen on the confirm screen wins over the saved one; nothing is selected when
     * neither names a method.
     */
    fun updatePaymentMethod(saved: PaymentMethod, selectedPayment: PaymentMethod?, checkout: Checkout) {
        // Example: if hasSelectedPayment is true but selectedPayment is null, the saved method is
        // used.
        val method = if (hasSelectedPayment && selectedPayment != null) selectedPayment else saved
        // PaymentMethod.None sends no event at all.
        if (method != PaymentMethod.None) {
            _state.onNext(CheckoutEvent.PaymentOptionSelected(method.toPaymentOption(checkout)))
        }
    }

    fun submitPaymentOption(checkout: Checkout, option: PaymentMethod2, checkoutType: CheckoutType) {
        // The converted method is saved, and is the value sent in PaymentMethodSaved.
        val method = option.toPaymentMethod()
        // OrderPlaced is sent as soon as the chain is subscribed. Signed-in users get the method
        // saved and a result of true; signed-out users get false with no save. On error,
        // handleError either sends an Error event or reruns this whole call with the same
        // arguments.
        authRepository.isLoggedIn()
            .flatMap { loggedIn ->
                if (loggedIn) paymentRepository.savePaymentMethod(method).toSingleDefault(true)
                else io.reactivex.Single.just(false)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { _state.onNext(CheckoutEvent.OrderPlaced) }
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    handleError(throwable,
                        onError = { _state.onNext(CheckoutEvent.Error(throwable)) },
                        retryAction = { submitPaymentOption(checkout, option, checkoutType) }
                    )
                },
                onSuccess = { saved ->
                    if (saved) {
                        // CheckoutCompleted is sent before PaymentMethodSaved, so listeners
                        // receive the two events in that order.
                        _state.onNext(CheckoutEvent.CheckoutCompleted)
                        _state.onNext(CheckoutEvent.PaymentMethodSaved(method))
                    } else {
                        // Reached only when nobody is signed in; the method has not been saved.
                        _state.onNext(CheckoutEvent.CheckoutStarted)
                    }
                }
            )
            .addTo(disposables)
    }

    fun onPaymentOptionSubmitted(option: PaymentMethod2) {
        // The value comes from the stored checkout, or 0.0 when none has been stored yet, not from
        // the checkout passed to submitPaymentOption.
        eventTracker.onEvent(
            TrackingEvent.AddPaymentInfo(
                value = checkout?.totalAmount ?: 0.0,
                paymentType = option.paymentTypeName(),
            )
        )
    }

    /** Asks for a WPay session for the card form, signed with the user's token. */
    fun requestWPaySession() {
        viewModelScope.launch {
            try {
                val sessionId = paymentRepository.getWPaySessionId()
                val token = authLocalSource.getToken()?.token.orEmpty()
                // A null session ID or a missing token is sent as an empty string rather than
                // treated as a failure.
                _state.onNext(CheckoutEvent.GetWPaySessionIdSuccess(sessionId.orEmpty(), token))
            } catch (e: Exception) {
                Timber.e(e)
                // Any exception leads to PaymentOptionsRequested instead of an Error event.
                _state.onNext(CheckoutEvent.PaymentOptionsRequested)
            }
        }
    }

    fun onSecureFormRetry(isAutomatic: Boolean) {
        // Requests a new session, with the same success and failure events as requestWPaySession.
        requestWPaySession()
    }

    fun removeCoupon(code: String, cartId: String, isEdrApplied: Boolean, edrAmount: Double) {
        // The discount is removed first, then the checkout is fetched again, using the credit flag
        // from the stored checkout (false if there is none). A failure in either step sends
        // CheckoutCancelled. On success the new checkout replaces the stored one, and the options
        // are rebuilt after CouponRemoved is sent.
        creditCheckoutRepository.removeDiscount(code, cartId, checkout?.isCreditApplied ?: false, isEdrApplied)
            .flatMap { checkoutRepository.getCheckoutDetails(cartId, checkout?.isCreditApplied ?: false, edrAmount) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(CheckoutEvent.CheckoutCancelled)
                },
                onSuccess = { updated ->
                    checkout = updated
                    _state.onNext(CheckoutEvent.CouponRemoved(updated))
                    loadPaymentOptions(updated, googlePayAvailable)
                }
            )
            .addTo(disposables)
    }

    /**
     * Adds the deals to the wishlist, takes their lines out of the cart and reloads the checkout.
     * An emptied cart sends the user back to where checkout started.
     */
    fun moveItemsToWishlist(cartId: String, items: List<CartItem>, isEdrApplied: Boolean, edrAmount: Double) {
        viewModelScope.launch {
            // Only a Success result goes on to remove the cart lines; an Error sends
            // PaymentMethodRequested and leaves the cart untouched.
            when (val result = wishlistRepository.addDealsToWishlist(items.map { it.dealId.toInt() })) {
                is Result2.Success -> removeMovedItems(cartId, items, edrAmount)
                is Result2.Error -> _state.onNext(CheckoutEvent.PaymentMethodRequested)
            }
        }
    }

    private fun removeMovedItems(cartId: String, items: List<CartItem>, edrAmount: Double) {
        // Cart lines are removed, then the cart repository is given the moved items, then the
        // checkout is fetched. Each step starts only after the previous one succeeds, and a
        // failure at any step sends PaymentMethodRequested.
        cartService.removeCartLines(items.map { it.cartLineItemId })
            .flatMapCompletable { cartRepository.replaceItems(items) }
            .andThen(checkoutRepository.getCheckoutDetails(cartId, checkout?.isCreditApplied ?: false, edrAmount))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(CheckoutEvent.PaymentMethodRequested)
                },
                onSuccess = { updated ->
                    itemsToMove = listOf()
                    checkout = updated
                    if (updated.cartItems.isEmpty() || updated.redirectToCart) {
                        // Either an empty cart or the checkout's redirectToCart flag takes this
                        // branch, which skips rebuilding the options.
                        _state.onNext(CheckoutEvent.CheckoutLoading)
                    } else {
                        _state.onNext(CheckoutEvent.MovedItemsToWishlist(updated))
                        // Options are rebuilt from the new checkout after the screen has received
                        // it, using the Google Pay flag from the last load.
                        loadPaymentOptions(updated, googlePayAvailable)
                    }
                }
            )
            .addTo(disposables)
    }

    /** After sign-in the checkout is loaded again for the signed-in user. */
    fun reloadAfterLogin(checkout: Checkout) {
        // Without a cart ID, nothing is reloaded and no event is sent.
        val cartId = checkout.cartId ?: return
        // Unlike the other reloads, the credit flag and edrDiscount amount come from the checkout
        // passed in rather than the stored one; the amount is 0.0 when there is no discount.
        checkoutRepository.getCheckoutDetails(cartId, checkout.isCreditApplied, checkout.edrDiscount?.appliedAmount ?: 0.0)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(CheckoutEvent.Error(throwable))
                },
                onSuccess = { updated ->
                    this.checkout = updated
                    _state.onNext(CheckoutEvent.MovedItemsToWishlist(updated))
                    loadPaymentOptions(updated, googlePayAvailable)
                }
            )
            .addTo(disposables)
    }
}
