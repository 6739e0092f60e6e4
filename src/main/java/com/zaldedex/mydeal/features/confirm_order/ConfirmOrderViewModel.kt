/*
 * Keeps one confirm-order checkout and spreads it over four state flows (screen, errors, EDR and
 * coupon), each changed through update with copy. One-off events go out on a PublishSubject.
 * setCheckout and each reload pass through showCheckout, which refills all four flows. Pay runs
 * resolveNextScreen, then createOrder2, then onReceipt, which starts observeOrder and pay; pay
 * calls payWith, and onPaymentResult turns the answer into an event. Credit, coupon and EDR
 * changes call the server and then reload the checkout. Every request reads the credit flag and
 * the EDR amount from the checkout loaded at that moment.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.content.Context
import androidx.lifecycle.viewModelScope
import addresses.AddressesRepository
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import repository.CartRepository
import app.cart.model.DealCartService
import app.checkout3.ApplyCredit
import app.checkout3.Discount
import app.edr.EdrDiscountResult
import app.checkout3.ListMessage
import app.theme.ColorPalette
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.zaldedex.module.domain.features.confirm_order.Argument
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import app.edr.ui.ConfirmOrderErrorsUiState
import app.edr.ui.ConfirmOrderUiState
import app.edr.ui.CouponUiState
import app.edr.ui.EdrUiState
import app.payment.option.paymentTypeCode
import app.repository2.GooglePayRepository
import app.result.Result2
import app.ui.extensions.Resource
import checkout.CheckoutRepository
import android.os.Bundle
import androidx.core.os.BundleCompat
import auth.Auth0Client
import com.zaldedex.module.common.base.BaseViewModel
import retrofit2.HttpException
import java.net.HttpURLConnection
import com.zaldedex.module.data.features.auth.AuthRepository
import product.ProductRepository
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.features.confirm_order.state.CouponSectionState
import com.zaldedex.mydeal.features.confirm_order.state.EdrSectionState
import featureflags.FeatureAuthority
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.checkout.OrderRepository
import order.checkout.OrderRequest
import order.checkout.Receipt
import payment.PaymentRepository
import payment.PaymentResult
import timber.log.Timber
import java.util.Locale

/**
 * Confirm order: holds the checkout, its discounts (coupon, store credit, EDR points),
 * creates the order and pays it with the chosen method. Screen events go out on [state]; the
 * Compose screen reads [uiStateFlow].
 */
class ConfirmOrderViewModel(
    private val context: Context,
    private val checkoutRepository: CheckoutRepository,
    private val customerRepository: AddressesRepository,
    private val paymentRepository: PaymentRepository,
    private val cartItemsRepository: CartRepository,
    private val confirmOrderRepository: app.checkout3.CheckoutRepository,
    private val orderRepository: OrderRepository,
    private val authRepository: AuthRepository,
    private val cartRepository: DealCartService,
    private val paymentUseCase: app.repository2.PaymentRepository,
    private val googlePayRepository: GooglePayRepository,
    private val analyticsListener: AnalyticsListener,
    private val analyticsTracker: AnalyticsTracker,
    private val productRepository: ProductRepository,
    private val featureAuthority: FeatureAuthority,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /** The sign-in client; set by the graph. */
    lateinit var auth0Client: Auth0Client

    /**
     * Null args, or args without a "checkout" parcelable, leave the state as it is.
     */
    override fun loadData(args: Bundle?) {
        args?.let { BundleCompat.getParcelable(it, "checkout", Checkout::class.java) }?.let { setCheckout(it) }
    }

    /**
     * An HTTP 401 ends the stored session, then [idle] and [retry] run; any other error goes to
     * [onError].
     */
    private fun handleError(error: Throwable, onError: () -> Unit, retry: () -> Unit, idle: () -> Unit) {
        // clearSession, idle and retry run in that order inside viewModelScope, so they stop if
        // the view model is cleared; retry is a fresh call of the same request.
        if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            viewModelScope.launch {
                authRepository.clearSession()
                idle()
                retry()
            }
        } else {
            // Every other failure, including network errors and other HTTP codes, goes only to
            // onError.
            onError()
        }
    }

    /** One-off screen events; a PublishSubject replays nothing to late subscribers. */
    val stateSubject: PublishSubject<ConfirmOrderEvent> = StateSubject().invoke()
    /**
     * The same subject, typed as Observable, so subscribers cannot push events into it.
     */
    val state: Observable<ConfirmOrderEvent> = stateSubject

    /**
     * A BehaviorSubject, so a new subscriber gets the last credit result at once.
     */
    val _applyCreditState: BehaviorSubject<Resource<ApplyCredit>> = BehaviorSubject.create()
    val applyCreditState: Observable<Resource<ApplyCredit>> = _applyCreditState

    /**
     * Holds the checkout, both addresses, the cart items, the formatted total, the payment method
     * and the pay flags, plus copies of section states written by the set methods below.
     */
    val _uiState = MutableStateFlow(ConfirmOrderUiState())
    val uiStateFlow: StateFlow<ConfirmOrderUiState> = _uiState.asStateFlow()

    private val _errorsUiState = MutableStateFlow(ConfirmOrderErrorsUiState())
    val errorsUiStateFlow: StateFlow<ConfirmOrderErrorsUiState> = _errorsUiState.asStateFlow()

    private val _edrUiState = MutableStateFlow(EdrUiState())
    val edrUiStateFlow: StateFlow<EdrUiState> = _edrUiState.asStateFlow()

    private val _couponUiState = MutableStateFlow(CouponUiState())
    val couponUiStateFlow: StateFlow<CouponUiState> = _couponUiState.asStateFlow()

    /**
     * Null until setCheckout or a reload has run.
     */
    val checkout: Checkout? get() = _uiState.value.checkout

    private val paymentMethod: PaymentMethod get() = _uiState.value.paymentMethod

    /**
     * False while no checkout is loaded.
     */
    private val isCreditApplied: Boolean get() = checkout?.isCreditApplied ?: false

    /**
     * 0.0 when there is no checkout or no EDR discount. It goes with every reload and payment, and
     * as a value above 0 it tells the credit and coupon calls that EDR is in use.
     */
    private val edrAppliedAmount: Double get() = checkout?.edrDiscount?.appliedAmount ?: 0.0

    /** Shows [checkout] with the payment method chosen on the payment screen (or the coupon's). */
    fun setCheckout(checkout: Checkout, selectedPayment: PaymentMethod? = null) {
        // An explicit selection wins over the method the checkout resolves for itself.
        val method = selectedPayment ?: checkout.resolvePaymentMethod()
        showCheckout(checkout, method)
        // Safe to call on each setCheckout; the guard inside subscribes only once.
        observeAddresses()
    }

    private var addressesObserved = false

    /** The addresses saved on the address screen replace the checkout's own. */
    private fun observeAddresses() {
        // The flag is set before subscribing and never reset, so both subscriptions live until the
        // view model's disposables are cleared.
        if (addressesObserved) return
        addressesObserved = true
        // Only an address with a first line replaces the current one; an empty address from the
        // repository is ignored, and errors are only logged, which ends that stream.
        customerRepository.getShippingAddress()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { address ->
                if (address.hasAddressLine1()) _uiState.update { it.copy(shippingAddress = address) }
            }).addTo(disposables)
        // Same rule as shipping: an address without a first line is ignored.
        customerRepository.getBillingAddress()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { address ->
                if (address.hasAddressLine1()) _uiState.update { it.copy(billingAddress = address) }
            }).addTo(disposables)
    }

    private fun showCheckout(checkout: Checkout, method: PaymentMethod = paymentMethod) {
        // An address from the checkout wins only when it has a first line, so a checkout without
        // addresses keeps the ones from the address screen. The total is formatted with Locale.US,
        // so a totalAmount of 12.5 gives "$12.50" whatever the device locale. Pay is enabled
        // exactly when the checkout has no error.
        _uiState.update {
            it.copy(
                checkout = checkout,
                shippingAddress = checkout.customerInfo.toShippingAddress().takeIf { a -> a.hasAddressLine1() } ?: it.shippingAddress,
                billingAddress = checkout.customerInfo.toBillingAddress().takeIf { a -> a.hasAddressLine1() } ?: it.billingAddress,
                cartItems = checkout.cartItems,
                total = String.format(Locale.US, "$%.2f", checkout.totalAmount),
                paymentMethod = method,
                isPaymentEnabled = !checkout.hasError,
            )
        }
        // Duplicates and a postcode mismatch become null when absent, which clears earlier ones;
        // the dryzone and block-knife errors from a receipt are left as they are.
        _errorsUiState.update {
            it.copy(
                duplicateItems = checkout.duplicateItems.takeIf { d -> d.hasDuplicates() },
                postcodeMismatchInfo = checkout.postcodeMismatchInfo.takeIf { p -> p.hasPostcodeMismatch },
            )
        }
        val coupon = checkout.appliedCoupon
        // With a coupon, the section shows it as APPLIED with its code. Without one, APPLIED falls
        // back to COLLAPSED, while EXPANDED or COLLAPSED stay as they are, and the typed code is
        // kept.
        _couponUiState.update {
            if (coupon != null) {
                it.copy(appliedCoupon = coupon, appliedCouponCode = coupon.couponCode, sectionState = CouponSectionState.APPLIED)
            } else {
                it.copy(appliedCoupon = null, sectionState = if (it.sectionState == CouponSectionState.APPLIED) CouponSectionState.COLLAPSED else it.sectionState)
            }
        }
        val edr = checkout.edrDiscount
        // Checked in order: no EDR gives GONE; an applied amount gives APPLIED; not redeemable
        // gives INELIGIBLE and keeps the old options; otherwise GONE, APPLIED or INELIGIBLE move
        // to COLLAPSED, and EXPANDED or COLLAPSED keep their state.
        _edrUiState.update {
            when {
                edr == null -> it.copy(state = EdrSectionState.GONE)
                // The selected index is the position of the formatted applied amount among the
                // options: min 5, max 20 and applied 20.0 give options ["5.00", "20.00"] and index
                // 1; an amount that is neither gives -1.
                edr.appliedAmount > 0 -> it.copy(state = EdrSectionState.APPLIED, eligibility = edr.eligibility, discountOptions = edr.options(), selectedOptionIndex = edr.options().indexOf(String.format(Locale.US, "%.2f", edr.appliedAmount)), error = edr.error)
                !edr.isRedeemable -> it.copy(state = EdrSectionState.INELIGIBLE, eligibility = edr.eligibility, error = edr.error)
                it.state == EdrSectionState.GONE || it.state == EdrSectionState.APPLIED || it.state == EdrSectionState.INELIGIBLE ->
                    it.copy(state = EdrSectionState.COLLAPSED, eligibility = edr.eligibility, discountOptions = edr.options(), error = edr.error)
                else -> it.copy(eligibility = edr.eligibility, discountOptions = edr.options(), error = edr.error)
            }
        }
    }

    /** The EDR amounts the customer can redeem: the smallest and the largest allowed. */
    private fun com.zaldedex.module.domain.features.edr.EdrDiscount.options(): List<String> =
        listOf(minAmount, maxAmount).filter { it > 0 }.distinct().map { String.format(Locale.US, "%.2f", it) }

    /**
     * Writes a copy into _uiState only; edrUiStateFlow itself does not change.
     */
    fun setEdrUiState(value: EdrUiState) {
        _uiState.update { it.copy(edrUiState = value) }
    }

    /**
     * Writes into _uiState only; couponUiStateFlow keeps its own value.
     */
    fun setCouponUiState(value: CouponUiState) {
        _uiState.update { it.copy(couponUiState = value) }
    }

    /**
     * Writes into _uiState only; errorsUiStateFlow keeps its own value.
     */
    fun setErrorsUiState(value: ConfirmOrderErrorsUiState) {
        _uiState.update { it.copy(errorsUiState = value) }
    }

    fun setPaymentMethod(method: PaymentMethod) {
        // The method is stored first; with a checkout loaded, the coupon restriction check then
        // runs against the saved method.
        _uiState.update { it.copy(paymentMethod = method) }
        checkout?.let { setPreferredCouponPaymentMethod(it) }
    }

    /** Loads the checkout of [cartId] again (GET api/cart/checkout), with store credit [creditApplied] or not. */
    fun refreshCheckoutDetails(cartId: String, creditApplied: Boolean = isCreditApplied) {
        // Emitted synchronously before the request, so only subscribers already present see it.
        stateSubject.onNext(ConfirmOrderEvent.Refreshing)
        // Sends the current EDR amount; creditApplied defaults to the loaded checkout's own flag.
        checkoutRepository.getCheckoutDetails(cartId, creditApplied, edrAppliedAmount)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = {
                    if (it.redirectToCart) {
                        // A redirect skips showCheckout, so the screen keeps the previous
                        // checkout.
                        stateSubject.onNext(ConfirmOrderEvent.Cancelled)
                    } else {
                        showCheckout(it)
                        stateSubject.onNext(ConfirmOrderEvent.CheckoutDetailsFetched(it))
                        // Only the first error message on the checkout is acted on.
                        it.errors.firstOrNull()?.let { message -> RefreshCheckoutDetailsMessageAction(this, message).invoke() }
                    }
                },
                onError = {
                    handleError(
                        it,
                        RefreshCheckoutDetailsErrorAction(this, it),
                        { refreshCheckoutDetails(cartId, creditApplied) },
                        RefreshCheckoutDetailsIdleAction(this),
                    )
                },
            ).addTo(disposables)
    }

    /**
     * Reuses the create-order failure event, which the fragment shows as a toast, with a fallback
     * text when blank.
     */
    fun showErrorMessage(message: String) {
        stateSubject.onNext(ConfirmOrderEvent.FailedToCreateOrder(message))
    }

    /**
     * Pay was pressed: a missing shipping or billing address sends the customer to the address
     * screen, a missing payment method to the payment screen; otherwise the order is created.
     */
    fun resolveNextScreen(checkout: Checkout) {
        // Read once, so all checks see the same addresses.
        val uiState = _uiState.value
        when {
            // Shipping is checked first, then billing, then the payment method; a zero cart skips
            // the payment check, and with no cartId nothing happens.
            uiState.shippingAddress.addressLine1.isBlank() ->
                stateSubject.onNext(ConfirmOrderEvent.ProceedToShippingAddress())
            uiState.billingAddress.addressLine1.isBlank() ->
                stateSubject.onNext(ConfirmOrderEvent.ProceedToShippingAddress(showConfirmation = false))
            !checkout.isZeroCart && paymentMethod == PaymentMethod.None ->
                stateSubject.onNext(ConfirmOrderEvent.ProceedToShippingAddress(showConfirmation = false, jumpTo = Screen.PaymentDetails))
            checkout.cartId != null -> createOrder2(checkout.cartId)
        }
    }

    /** Creates the order of cart [orderId] (POST api/order/create), then pays it. */
    fun createOrder2(orderId: String) {
        // Returns silently when no checkout is loaded; orderId is only used for the request path,
        // and everything else comes from the loaded checkout.
        val checkout = checkout ?: return
        val uiState = _uiState.value
        // Built from the checkout and the screen state at call time; the date of birth comes from
        // the shipping address.
        val request = OrderRequest(
            dobRequired = checkout.hasAgeRestrictedItem,
            paymentProvider = paymentMethod.paymentTypeCode(),
            isCreditApplied = checkout.isCreditApplied,
            edrAppliedAmount = edrAppliedAmount,
            creditAvailableAmount = checkout.creditAvailableAmount,
            freightAmount = checkout.freightAmount,
            shippingAddress = uiState.shippingAddress,
            billingAddress = uiState.billingAddress,
            dob = uiState.shippingAddress.dob,
            isCouponCodeApplied = checkout.appliedCoupon != null,
            isPayPalPi4 = paymentMethod == PaymentMethod.PaypalPi4,
        )
        // Emitted before the button is disabled and before the request.
        stateSubject.onNext(ConfirmOrderEvent.Submitting)
        // Disabled for the duration of the request; onReceipt enables it on any answer, and the
        // error path enables it before handleError.
        _uiState.update { it.copy(isPayButtonClickable = false) }
        orderRepository.requestReceipt(orderId, request)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { receipt -> onReceipt(orderId, receipt) },
                onError = {
                    _uiState.update { s -> s.copy(isPayButtonClickable = true) }
                    handleError(it, CreateOrderFailedAction(it, this), CreateOrderRetryAction(this, orderId), CreateOrderIdleAction(this))
                },
            ).addTo(disposables)
    }

    private fun onReceipt(cartId: String, receipt: Receipt) {
        // Enabled on every receipt, including ones that end in an error panel.
        _uiState.update { it.copy(isPayButtonClickable = true) }
        when {
            // The order of cases matters: a redirect wins, then the dryzone or block-knife errors
            // (shown without paying), then a failure, then a zero-cart payment, and only then the
            // normal payment.
            receipt.redirectToCart -> stateSubject.onNext(ConfirmOrderEvent.Cancelled)
            receipt.shouldShowDryzone || receipt.shouldShowBlockKnife -> _errorsUiState.update {
                it.copy(
                    dryzoneItems = receipt.dryzoneItemGroup.takeIf { receipt.shouldShowDryzone },
                    blockKnifeSaleErrorGroup = receipt.blockKnifeSaleGroup.takeIf { receipt.shouldShowBlockKnife },
                )
            }
            // An empty message makes the fragment show its generic fallback text.
            receipt.isFailedWithoutReceipt -> stateSubject.onNext(ConfirmOrderEvent.FailedToCreateOrder(receipt.errorMessage.standardMsg?.message ?: ""))
            // A zero-cart payment always emits ZeroCartPayment, and CartCleared follows only when
            // it succeeded.
            receipt.isZeroCartPayment -> {
                stateSubject.onNext(ConfirmOrderEvent.ZeroCartPayment(receipt))
                if (receipt.zeroCartPayment.isSuccess) {
                    stateSubject.onNext(ConfirmOrderEvent.CartCleared(receipt.receiptID, receipt.zeroCartPayment.insufficientCredit))
                }
            }
            else -> {
                stateSubject.onNext(ConfirmOrderEvent.OrderCreated(receipt))
                // Observation starts before the payment, so a stored result for this receipt is
                // not missed.
                observeOrder(cartId, receipt.receiptID)
                pay(cartId, receipt)
            }
        }
    }

    /**
     * A provider's own page returns through the main shell, which stores the order paid or
     * failed: a paid one opens its order status, a failed one the payment method again.
     */
    private fun observeOrder(cartId: String, receiptId: Long) {
        // The filter ignores other receipts; each call adds another subscription that lives until
        // the disposables are cleared.
        orderRepository.getOrder()
            .filter { it.receiptId == receiptId }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { order ->
                when {
                    // A paid order emits CartCleared, which the fragment turns into the order
                    // status screen.
                    order.isPaidSuccessful -> stateSubject.onNext(ConfirmOrderEvent.CartCleared(receiptId, order.insufficientCredit))
                    // An unsuccessful receipt reloads the checkout through handlePaymentFailed.
                    order.hasUnsuccessfulReceipt -> handlePaymentFailed(cartId)
                }
            }).addTo(disposables)
    }

    /** Pays the created order with the chosen payment method. */
    private fun pay(cartId: String, receipt: Receipt) {
        val id = receipt.receiptID
        // Each method gets its own repository call. Google Pay only emits an event, and the token
        // comes back through payWithGooglePay. None counts as a failed payment.
        when (val method = paymentMethod) {
            is PaymentMethod.CreditCard -> triggerPayNewCard(cartId, id, method)
            is PaymentMethod.ExistingCreditCard -> triggerPayExistingCard(cartId, id, method)
            is PaymentMethod.ExistingPaypal -> triggerPayExistingPaypal(cartId, id, method)
            PaymentMethod.Paypal -> triggerPayPaypal(cartId, id, PaymentMethod.Paypal)
            PaymentMethod.PaypalPi4 -> triggerPayPaypalPi4(cartId, id)
            PaymentMethod.ZipPay -> triggerPayZipPay(cartId, id)
            PaymentMethod.AfterPay -> triggerAfterPayment(cartId, id)
            PaymentMethod.GooglePay -> stateSubject.onNext(ConfirmOrderEvent.RequestGooglePayPayment(cartId, receipt))
            PaymentMethod.None -> handlePaymentFailed(cartId)
        }
    }

    /**
     * onFailed is a factory because its action needs the throwable; the retry and idle actions are
     * built ahead of time.
     */
    private fun payWith(
        method: PaymentMethod,
        call: Single<PaymentResult>,
        onFailed: (Throwable) -> Function0<Unit>,
        retry: Function0<Unit>,
        idle: Function0<Unit>,
    ) {
        // PaymentPending goes out before the call is subscribed to.
        stateSubject.onNext(ConfirmOrderEvent.PaymentPending)
        call.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { onPaymentResult(method, it) },
                onError = { handleError(it, onFailed(it), retry, idle) },
            ).addTo(disposables)
    }

    /**
     * An approved payment clears the cart and opens the order status; a provider page to approve
     * on comes back as its url; anything else is a failed payment.
     */
    private fun onPaymentResult(method: PaymentMethod, result: PaymentResult) {
        // Checked in order: a redirect first; then a success with a url, which becomes a provider
        // event for that method (ExistingPaypal, Paypal, PaypalPi4 and GooglePay all fall to
        // PaypalSuccessful); then a success without a url or an already processed payment;
        // anything else becomes PaymentFailed with the result's message.
        when {
            result.isRedirectedToCart -> stateSubject.onNext(ConfirmOrderEvent.Cancelled)
            result.isSuccess && result.url.isNotEmpty() -> stateSubject.onNext(
                when (method) {
                    PaymentMethod.ZipPay -> ConfirmOrderEvent.ZipPaySuccessful(result.url)
                    PaymentMethod.AfterPay -> ConfirmOrderEvent.AfterPayInitiated(result.url)
                    is PaymentMethod.CreditCard, is PaymentMethod.ExistingCreditCard ->
                        ConfirmOrderEvent.PayWithCardSuccessful(result.url, true)
                    else -> ConfirmOrderEvent.PaypalSuccessful(result.url)
                },
            )
            result.isSuccess || result.isProcessedAlready -> {
                // Only logs the receipt id.
                trackPurchase(result.paymentReceiptId)
                // The insufficient-credit flag travels on to the order status screen.
                stateSubject.onNext(ConfirmOrderEvent.CartCleared(result.paymentReceiptId, result.isFailedInsufficientCredit))
            }
            else -> stateSubject.onNext(ConfirmOrderEvent.PaymentFailed(method, result.errorMessage))
        }
    }

    /**
     * The repository call is built when this runs, so it reads the credit flag and EDR amount at
     * that moment; the retry action builds a fresh one.
     */
    fun triggerPayNewCard(orderId: String, id: Long, card: PaymentMethod.CreditCard) =
        payWith(
            card, paymentRepository.payWithCreditCard(orderId, id, isCreditApplied, edrAppliedAmount, card),
            { PayWithNewCardFailedAction(it, this) }, PayWithNewCardRetryAction(this, orderId, id, card), PayWithNewCardIdleAction(this),
        )

    fun triggerPayExistingCard(orderId: String, id: Long, card: PaymentMethod.ExistingCreditCard) =
        payWith(
            card, paymentRepository.payWithExistingCreditCard(orderId, id, isCreditApplied, edrAppliedAmount, card),
            { PayWithExistingCardFailedAction(it, this) }, PayWithExistingCardRetryAction(this, orderId, id, card), PayWithExistingCardIdleAction(this),
        )

    fun triggerPayExistingPaypal(orderId: String, id: Long, paypal: PaymentMethod.ExistingPaypal) =
        payWith(
            paypal, paymentRepository.payWithExistingPaypal(orderId, id, isCreditApplied, paypal),
            { PayWithExistingPaypalFailedAction(it, this) }, PayWithExistingPaypalRetryAction(this, orderId, id, paypal), PayWithExistingPaypalIdleAction(this),
        )

    fun triggerPayPaypal(orderId: String, id: Long, paypal: PaymentMethod.Paypal) =
        payWith(
            paypal, paymentRepository.payWithPaypal(orderId, id, isCreditApplied, edrAppliedAmount, paypal),
            { PayWithPaypalFailedAction(it, this) }, PayWithPaypalRetryAction(this, orderId, id, paypal), PayWithPaypalIdleAction(this),
        )

    /** PayPal Pay in 4 (the repository's wallet payment). */
    fun triggerPayPaypalPi4(orderId: String, id: Long) =
        payWith(
            PaymentMethod.PaypalPi4, paymentRepository.payWithWallet(orderId, id, isCreditApplied, edrAppliedAmount),
            { PayWithPaypalPi4FailedAction(it, this) }, PayWithPaypalPi4RetryAction(this, orderId, id), PayWithPaypalPi4IdleAction(this),
        )

    /** Zip (the repository's credits payment). */
    fun triggerPayZipPay(orderId: String, id: Long) =
        payWith(
            PaymentMethod.ZipPay, paymentRepository.payWithCredits(orderId, id, isCreditApplied, edrAppliedAmount),
            { PayWithZipPayFailedAction(it, this) }, PayWithZipPayRetryAction(this, orderId, id), PayWithZipPayIdleAction(this),
        )

    /**
     * Here the reference is the cart id, passed on as the first argument of the repository call.
     */
    fun triggerAfterPayment(reference: String, id: Long) =
        payWith(
            PaymentMethod.AfterPay, paymentRepository.requestAfterPayment(reference, id, isCreditApplied, edrAppliedAmount),
            { PaymentFailedAction(it, this) }, AfterPaymentTrigger(this, reference, id), AfterPaymentIdle(this),
        )

    /** The Afterpay page came back with its order token: completes the payment. */
    fun processAfterPayment2(orderId: String, reference: String) =
        payWith(
            PaymentMethod.AfterPay, paymentRepository.processAfterPayment(orderId, reference),
            { ProcessAfterPaymentFailedAction(this, it) }, ProcessAfterPaymentRetryAction(this, orderId, reference), ProcessAfterPaymentIdleAction(this),
        )

    /** Google Pay answered with its token: pays the receipt with it. */
    fun payWithGooglePay(cartId: String, receiptId: Long, token: String) {
        // Runs on mainDispatcher; an error result is turned into a message with toString.
        viewModelScope.launch(mainDispatcher) {
            when (val result = googlePayRepository.payWithGooglePay(cartId, receiptId, isCreditApplied, edrAppliedAmount, token)) {
                is Result2.Success -> onPaymentResult(PaymentMethod.GooglePay, result.data)
                is Result2.Error -> stateSubject.onNext(ConfirmOrderEvent.PaymentFailed(PaymentMethod.GooglePay, result.error.toString()))
            }
        }
    }

    /** The order was created but not paid: reload the checkout so the customer can pay again. */
    fun handlePaymentFailed(orderId: String) {
        // The empty message leads the fragment to open the payment screen with the failed method;
        // the reload that follows calls showCheckout without emitting Refreshing or a fetched
        // event.
        stateSubject.onNext(ConfirmOrderEvent.PaymentFailed(paymentMethod, ""))
        checkoutRepository.getCheckoutDetails(orderId, isCreditApplied, edrAppliedAmount)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { showCheckout(it) },
                onError = { handleError(it, PaymentFailedAction(it, this), PaymentFailedRetryAction(this, orderId), PaymentFailedIdleAction(this)) },
            ).addTo(disposables)
    }

    /** Store credit on or off for [reference] (the cart); [refresh] reloads the checkout after. */
    fun applyCredit(refresh: Boolean, reference: String) {
        // Always sends the opposite of the loaded checkout's flag; applyCredit2 is the caller that
        // compares first.
        val apply = !isCreditApplied
        // The third argument says whether an EDR amount is currently applied.
        confirmOrderRepository.applyCredit(apply, reference, edrAppliedAmount > 0)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = {
                    _applyCreditState.onNext(Resource.Data(it))
                    if (it.redirectToCart) stateSubject.onNext(ConfirmOrderEvent.Cancelled) else if (refresh) refreshCheckoutDetails(reference, apply)
                },
                onError = { handleError(it, ApplyCreditFailure(this, it), ApplyCreditRetry(this, refresh, reference), ApplyCreditIdle(this)) },
            ).addTo(disposables)
    }

    fun applyCredit2(isApplied: Boolean, checkoutId: String) {
        // Makes no request when the checkout already matches the wanted state; otherwise it
        // toggles and reloads.
        if (isApplied != isCreditApplied) applyCredit(true, checkoutId)
    }

    fun expandCouponSection() {
        // EXPANDED becomes COLLAPSED; any other state, APPLIED included, becomes EXPANDED.
        _couponUiState.update {
            it.copy(sectionState = if (it.sectionState == CouponSectionState.EXPANDED) CouponSectionState.COLLAPSED else CouponSectionState.EXPANDED)
        }
    }

    fun clearCouponInput() {
        // Clears the code, message and error, but leaves the section state as it is.
        _couponUiState.update { it.copy(appliedCouponCode = "", message = app.checkout3.Message(), error = null) }
    }

    /** Applies coupon [code] to the cart (POST api/cart/apply-coupon). */
    fun requestDiscount2(code: String, checkoutId: String) {
        // The previous code is saved before the new one is shown, and the old error is cleared.
        _couponUiState.update { it.copy(loading = true, previouslyAppliedCouponCode = it.appliedCouponCode, appliedCouponCode = code, error = null) }
        // On failure loading stops and the attempted code stays in the field with the error.
        confirmOrderRepository.requestDiscount(code, checkoutId, isCreditApplied, edrAppliedAmount > 0)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { onDiscount(it, checkoutId) },
                onError = { e -> _couponUiState.update { it.copy(loading = false, error = e) } },
            ).addTo(disposables)
    }

    /** Removes coupon [code] (POST api/cart/remove-coupon). */
    fun removeDiscount2(code: String, checkoutId: String) {
        // Unlike applying, the shown code is left as it is while loading.
        _couponUiState.update { it.copy(loading = true, error = null) }
        confirmOrderRepository.removeDiscount(code, checkoutId, isCreditApplied, edrAppliedAmount > 0)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { onDiscount(it, checkoutId) },
                onError = { e -> _couponUiState.update { it.copy(loading = false, error = e) } },
            ).addTo(disposables)
    }

    private fun onDiscount(discount: Discount, cartId: String) {
        // An applied answer shows the server's code as APPLIED; a rejected one clears the code and
        // leaves the section EXPANDED with the server's message.
        _couponUiState.update {
            it.copy(
                loading = false,
                message = discount.message,
                appliedCouponCode = if (discount.isApplied) discount.couponCode else "",
                sectionState = if (discount.isApplied) CouponSectionState.APPLIED else CouponSectionState.EXPANDED,
            )
        }
        // The reload runs showCheckout, which sets the coupon section again from the checkout's
        // applied coupon.
        if (discount.redirectToCart) stateSubject.onNext(ConfirmOrderEvent.Cancelled) else refreshCheckoutDetails(cartId)
    }

    /** With a coupon tied to one payment method, a saved method that does not match asks again. */
    fun setPreferredCouponPaymentMethod(checkout: Checkout) {
        // Reads the saved method; on failure the retry action runs this again for the same
        // checkout.
        paymentRepository.getPaymentMethod()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { CouponRestrictionCheck(checkout, this).invoke(it) },
                onError = { handleError(it, CouponRestrictionFailure(this, it), CouponRestrictionSetPreferred(this, checkout), CouponRestrictionIdle(this)) },
            ).addTo(disposables)
    }

    /** The screen needs a checkout with both addresses; without them the address screen opens. */
    fun checkDataRequirementsAvailability() {
        // A local copy, so the null check holds for the rest of the method.
        val checkout = checkout
        if (checkout == null) {
            _uiState.update { it.copy(shouldLaunchValidity = false) }
            return
        }
        // Only the shipping address's first line decides; the billing address is not looked at.
        _uiState.update { it.copy(shouldLaunchValidity = it.shippingAddress.addressLine1.isBlank()) }
    }

    fun toggleEdrSection() {
        _edrUiState.update {
            // Only COLLAPSED and EXPANDED toggle; GONE, APPLIED and INELIGIBLE stay as they are.
            when (it.state) {
                EdrSectionState.COLLAPSED -> it.copy(state = EdrSectionState.EXPANDED)
                EdrSectionState.EXPANDED -> it.copy(state = EdrSectionState.COLLAPSED)
                else -> it
            }
        }
    }

    fun selectEdrOption(index: Int) {
        // No bounds check here; applyFirstEdrDiscount deals with out-of-range indexes.
        _edrUiState.update { it.copy(selectedOptionIndex = index) }
    }

    /** Applies the selected EDR amount (the first when none is selected). */
    fun applyFirstEdrDiscount(cartId: String) {
        val edr = _edrUiState.value
        // An index of -1 becomes 0: options ["5.00", "20.00"] with index -1 give 5.0. Index 2, or
        // text that is not a number, returns before any request is made.
        val amount = edr.discountOptions.getOrNull(edr.selectedOptionIndex.coerceAtLeast(0))?.toDoubleOrNull() ?: return
        onEdrDiscount(cartId) { confirmOrderRepository.applyEdrDiscount(cartId, amount, isCreditApplied) }
    }

    fun onEdrRemoveClicked(cartId: String) {
        onEdrDiscount(cartId) { confirmOrderRepository.removeEdrDiscount(cartId, isCreditApplied) }
    }

    /**
     * The call is passed as a suspend lambda, so it runs inside the launched coroutine rather than
     * on the caller.
     */
    private fun onEdrDiscount(cartId: String, call: suspend () -> EdrDiscountResult) {
        // The old error is cleared before the call, so only this call's error is shown.
        _edrUiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch(mainDispatcher) {
            // runCatching turns any exception from the call into the failure branch.
            runCatching { call() }
                .onSuccess { result ->
                    _edrUiState.update { it.copy(loading = false, error = result.error) }
                    // The result's own error is shown even on success, and the checkout still
                    // reloads unless a redirect is asked for.
                    if (result.redirectToCart) stateSubject.onNext(ConfirmOrderEvent.Cancelled) else refreshCheckoutDetails(cartId)
                }
                .onFailure { e ->
                    Timber.d(e)
                    _edrUiState.update { it.copy(loading = false) }
                    // The fragment shows a generic toast for this event.
                    stateSubject.onNext(ConfirmOrderEvent.Error(e))
                }
        }
    }

    fun clearEdrError() {
        _edrUiState.update { it.copy(error = null) }
    }

    /**
     * The dryzone and block-knife panels are cleared together.
     */
    fun clearBlockKnifeError() {
        _errorsUiState.update { it.copy(blockKnifeSaleErrorGroup = null, dryzoneItems = null) }
    }

    fun clearPostcodeError() {
        _errorsUiState.update { it.copy(postcodeMismatchInfo = null) }
    }

    fun clearDuplicateAndErrors() {
        // Also clears errorMessage, which showCheckout never sets.
        _errorsUiState.update { it.copy(duplicateItems = null, errorMessage = null) }
    }

    fun isNotBlank(value: String): Boolean = value.isNotBlank()

    /** The message with each argument's key shown as a link, annotated with that key. */
    fun buildStandardMessage(message: StandardMessage, linkColor: Color = ColorPalette.orange): AnnotatedString =
        linkText(message.message, message.args, linkColor)

    /** The list message: its text, then one bulleted line per item, argument keys as links. */
    fun buildListMessage(listMsg: ListMessage, linkColor: Color = ColorPalette.orange): AnnotatedString =
        linkText((listOf(listMsg.message) + listMsg.listItems.map { "\u2022 $it" }).joinToString("\n"), listMsg.args, linkColor)

    /**
     * Indexes are taken on the full text, so keys inside bullet lines link too. For the list
     * message "Remove:" with items ["A", "B"], the text is "Remove:\n• A\n• B".
     */
    private fun linkText(text: String, args: List<Argument>, linkColor: Color): AnnotatedString =
        buildAnnotatedString {
            append(text)
            // Only the first occurrence of each key is styled, and keys not in the text are
            // skipped: in "See terms here", the key "terms" covers 4 to 9.
            args.forEach { arg ->
                val start = text.indexOf(arg.key)
                if (start >= 0) {
                    addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, start + arg.key.length)
                    // The "link" annotation carries the key, so a click handler can tell which
                    // argument was tapped.
                    addStringAnnotation("link", arg.key, start, start + arg.key.length)
                }
            }
        }

    fun trackCheckoutNavigation() {
        // Sends a button click named "checkout" to the analytics listener.
        analyticsListener.onEvent(TrackingEvent.ButtonClick("checkout"))
    }

    private fun trackPurchase(receiptId: Long) {
        // Only a debug log; nothing goes to the analytics listener or tracker.
        Timber.d("Order %d paid", receiptId)
    }
}
