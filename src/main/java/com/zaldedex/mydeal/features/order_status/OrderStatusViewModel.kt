/*
 * Backs the order status screen. It loads an order together with the user's wishlist ids, keeps a
 * purchase counter in preferences, clears the cart, order and payment caches and then reloads user
 * info, adds or removes wishlist entries, and sends analytics events. Rx work runs on the io or
 * computation schedulers, and results are delivered on the ui scheduler. Results go out through
 * four PublishSubject streams: the main state stream, the session stream, and one stream each for
 * wishlist adds and removes. The stored orderDetails is set only by a successful getOrderDetails,
 * so trackPurchase reports real amounts only after that call has succeeded.
 */
package com.zaldedex.mydeal.features.order_status

import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import app.analytics2.ActionEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.appsflyer.FirstPurchaseAppsFlyerEvent
import analytics.appsflyer.PurchaseAppsFlyerEvent
import com.zaldedex.module.data.features.auth.AuthRepository
import app.cart.model.DealCartService
import app.cart.model.CartService
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.AddedToWishlist
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.AskForAReview
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.Error
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.Loading
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.NumOfPurchasesUpdated
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.OrderDetailsFetched
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.Refreshing
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.RemovedFromWishlist
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.Retrying
import com.zaldedex.mydeal.features.order_status.OrderStatusEvent.GetUserSession
import app.analytics3.AnalyticsTracker
import app.analytics.TrackingEvent
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import order.checkout.OrderDetails
import order.checkout.OrderRepository
import payment.PaymentRepository
import app.filter.PriceRange
import app.result.Result2
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.launch
import app.analytics.dispatch.AnalyticsListener
import app.wishlist.domain.WishlistRepository

/**
 * Relies on BaseAuthViewModel for schedulers, disposables and handleError; every Rx subscription
 * here is added to disposables.
 */
class OrderStatusViewModel(
        private val ordersRepository: OrderRepository,
        private val paymentRepository: PaymentRepository,
        private val cartRepository: DealCartService,
        private val cartDetailsRepository: CartService,
        private val authRepository: AuthRepository,
        private val wishlistRepository: WishlistRepository,
        private val preferencesRepository: PreferencesRepository,
        private val eventTracker: AnalyticsListener,
        private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(authRepository) {
    /**
     * A PublishSubject replays nothing, so a view must subscribe before an event is emitted or it
     * misses that event. The public stream below reads this property during construction, so the
     * lazy subject is created right away.
     */
    private val _state: PublishSubject<OrderStatusEvent> by lazy { PublishSubject.create<OrderStatusEvent>() }
    val stateStream: Observable<OrderStatusEvent> = _state
    /**
     * Only successful session lookups go here; session failures are reported on the main state
     * stream instead.
     */
    private val _userSession: PublishSubject<OrderStatusEvent> by lazy { PublishSubject.create<OrderStatusEvent>() }
    val userSessionStream: Observable<OrderStatusEvent> = _userSession
    private val _addToWishlist: PublishSubject<OrderStatusEvent> by lazy { PublishSubject.create<OrderStatusEvent>() }
    val addToWishlistStream: Observable<OrderStatusEvent> = _addToWishlist
    private val _removeFromWishlist: PublishSubject<OrderStatusEvent> by lazy { PublishSubject.create<OrderStatusEvent>() }
    val removeFromWishlistStream: Observable<OrderStatusEvent> = _removeFromWishlist
    val wishlistFlow = wishlistRepository.observeWishlistState()
    /**
     * Holds the ids of deals whose wishlist request is still running. Each request adds its id and
     * then removes every copy of it. If the same deal is tapped twice, both entries are dropped as
     * soon as the first request finishes.
     */
    val pendingWishlistIds: MutableList<Int> = mutableListOf()
    /**
     * Starts as an empty OrderDetails(). Until a fetch succeeds, trackPurchase reads amountPaid
     * and receiptId from this default.
     */
    var orderDetails = OrderDetails()

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Reads the session on io and delivers it on ui. On failure, handleError gets callbacks that
     * emit Error or Loading, and its retry action calls this method again.
     */
    fun getUserSession() {
        authRepository.observeUserSession()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable)
                            handleError(throwable,
                                    onError = { _state.onNext(Error(throwable)) },
                                    retryAction = { getUserSession() },
                                    loadingAction = { _state.onNext(Loading) },
                                    showErrorToUser = true
                            )
                        },
                        onSuccess = {
                            _userSession.onNext(GetUserSession(it))
                        }
                )
                .addTo(disposables)
    }

    /**
     * zip waits for both the order and the wishlist ids, and fails if either source fails. On
     * success the field is set before OrderDetailsFetched is emitted, so code reacting to that
     * event sees the new order. The retry action repeats the call with the same three arguments.
     */
    fun getOrderDetails(receiptId: String?, orderId: Long, isFromPostPayment: Boolean) {
        Single.zip(
                ordersRepository.fetchOrderDetails(receiptId, orderId, isFromPostPayment),
                wishlistRepository.observeWishlistIds()
        ) { order: OrderDetails, ids ->
            Pair(order, ids)
        }.subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .map { pair ->
                    val orderDetails = pair.first
                    // Despite its name, this is the wishlist id list from the second source.
                    val deals = pair.second

                    // When recommended or its products is null, nothing is marked and the order
                    // passes through unchanged.
                    orderDetails.recommended?.products?.forEach { dealItem ->
                        dealItem.updateWishlist(deals)
                    }

                    orderDetails
                }
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = { throwable ->
                            Timber.d(throwable)
                            handleError(throwable,
                                    onError = { _state.onNext(Error(throwable)) },
                                    retryAction = {
                                        getOrderDetails(
                                                receiptId,
                                                orderId,
                                                isFromPostPayment
                                        )
                                    },
                                    loadingAction = { _state.onNext(Loading) },
                                    showErrorToUser = true
                            )
                        }, onSuccess = {
                    orderDetails = it
                    _state.onNext(OrderDetailsFetched(it))
                }
                )
                .addTo(disposables)
    }

    /**
     * Reads the stored count, adds one, writes the new value, then emits it. For example, a stored
     * 4 becomes 5 and emits NumOfPurchasesUpdated(5). Errors are logged and emitted as Error, with
     * no retry.
     */
    fun updateNumOfPurchases() {
        Single.fromCallable { preferencesRepository.getRecentCount() }
                .map { numOfPurchases ->
                    val temp = numOfPurchases.plus(1)
                    preferencesRepository.setRecentCount(temp)

                    return@map NumOfPurchasesUpdated(temp)
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(onError = {
                    Timber.d(it)
                    _state.onNext(Error(it))
                }, onSuccess = {
                    _state.onNext(it)
                })
                .addTo(disposables)
    }

    /**
     * Each step starts only after the previous one completes, and the first failure skips the
     * remaining steps. The retry action restarts the whole chain from resetCart. Completion emits
     * Retrying on the main state stream.
     */
    fun clearOrders() {
        cartRepository.resetCart()
                .andThen(cartDetailsRepository.clearCart())
                .andThen(ordersRepository.refreshOrder())
                .andThen(paymentRepository.clearPaymentCache())
                .andThen(authRepository.fetchUserInfo(null, false))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { throwable ->
                    Timber.d(throwable)
                    handleError(throwable,
                            onError = { _state.onNext(Error(throwable)) },
                            retryAction = { clearOrders() },
                            loadingAction = { _state.onNext(Loading) },
                            showErrorToUser = true
                    )
                }, onSuccess = {
                    _state.onNext(Retrying)
                })
                .addTo(disposables)
    }

    /**
     * Sends one fixed event with no parameters and no link to the order.
     */
    fun trackScreenView() {
        val event = TrackingEvent.InAppReviewTriggered
        eventTracker.onEvent(event)
    }

    fun trackCategoryEvent(
            name: String,
            category: String
    ) {
        // Builds the event from the two arguments exactly as they are passed in.
        val event = TrackingEvent.ScreenViewEvent(
                name,
                category
        )
        eventTracker.onEvent(event)
    }

    /**
     * Always sends one purchase event. When firstPurchase is true, it also sends a second event
     * with the same arguments. Amount and receipt come from the stored orderDetails, not from the
     * parameters, and receiptId fills two slots of each event.
     */
    fun trackPurchase(
            firstPurchase: Boolean,
            contentId: Any,
            contentType: Any,
            quantity: Any
    ) {
        eventTracker.onEvent(
                PurchaseAppsFlyerEvent(
                        orderDetails.amountPaid,
                        listOf(orderDetails.amountPaid),
                        contentId,
                        contentType,
                        quantity,
                        orderDetails.receiptId,
                        orderDetails.receiptId
                )
        )

        if (firstPurchase) {
            eventTracker.onEvent(
                    FirstPurchaseAppsFlyerEvent(
                            orderDetails.amountPaid,
                            listOf(orderDetails.amountPaid),
                            contentId,
                            contentType,
                            quantity,
                            orderDetails.receiptId,
                            orderDetails.receiptId
                    )
            )
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. Refreshing is
     * emitted before the request, then either AddedToWishlist with the returned data or an Error
     * that wraps the error message.
     */
    fun addToWishlist(dealId: Int) {
        viewModelScope.launch {
            pendingWishlistIds.add(dealId)
            _addToWishlist.onNext(Refreshing)

            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    pendingWishlistIds.removeAll { it == dealId }
                    _addToWishlist.onNext(AddedToWishlist(result.data))
                }
                is Result2.Error -> {
                    pendingWishlistIds.removeAll { it == dealId }
                    _addToWishlist.onNext(Error(Throwable(result.error.message)))
                }
            }
        }
    }

    /**
     * Follows the same order as addToWishlist but on its own stream. On failure it also logs the
     * message.
     */
    fun removeFromWishlist(dealId: Int) {
        viewModelScope.launch {
            pendingWishlistIds.add(dealId)
            _removeFromWishlist.onNext(Refreshing)

            when (val result = wishlistRepository.removeFromWishlist(dealId)) {
                is Result2.Success -> {
                    pendingWishlistIds.removeAll { it == dealId }
                    _removeFromWishlist.onNext(RemovedFromWishlist(result.data))
                }
                is Result2.Error -> {
                    Timber.d(Throwable(result.error.message))
                    pendingWishlistIds.removeAll { it == dealId }
                    _removeFromWishlist.onNext(Error(Throwable(result.error.message)))
                }
            }
        }
    }

    // A review prompt is due every [interval] purchases, counted from [startingPoint].
    fun emitPurchaseMilestone(
            startingPoint: Long,
            interval: Long,
            numOfPurchases: Int
    ) {
        // Kotlin rem keeps the sign of the dividend. With startingPoint 3 and interval 5, a count
        // of 13 gives (13-3) rem 5 = 0, so the result is true. A count of 2 gives -1 rem 5 = -1,
        // so the result is false. An interval of 0 makes the Int rem throw ArithmeticException.
        val isPurchaseMilestone = numOfPurchases.minus(startingPoint.toInt())
                .rem(interval.toInt()) == 0

        // The false case is emitted too, so the view receives a decision after every call.
        _state.onNext(AskForAReview(isPurchaseMilestone))
    }

    fun trackCheckout(details: OrderDetails, paymentMethod: String) {
        // Both bounds of the middle band are inclusive. An amount of exactly 300 or exactly 500
        // falls in Between300And500, and anything above 500 falls in GreaterThan500.
        val amountRange = if (details.amountPaid < 300) {
            PriceRange.LessThan300()
        } else if (300 <= details.amountPaid && details.amountPaid <= 500) {
            PriceRange.Between300And500()
        } else PriceRange.GreaterThan500()

        // Sent through the second tracker, separate from eventTracker, with the receipt, the band,
        // the raw amount and the payment method.
        solraRen.track(
                CheckoutState.OrderSuccess(
                        details.receiptId,
                        amountRange,
                        details.amountPaid,
                        paymentMethod
                )
        )
    }

    /**
     * Sends two events built from the deal. The price is null when the deal has no primary pricing
     * item, and index appears only in the analytics params.
     */
    fun trackDealViewed(
            deal: Deal,
            index: Int,
            listingName: String,
            origin: NavigationOrigin
    ) {
        val contentEvent = TrackingEvent.AddToWishlist(
                listingName,
                "n/a",
                listOf(deal.buildAnalyticsParams(index)),
                origin.getScreenName()
        )

        eventTracker.onEvent(contentEvent)
        eventTracker.onEvent(
                ActionEvent.AddToWishlistEvent(
                        origin.getScreenName(),
                        listOf(deal.id.toString()),
                        listOf(deal.title),
                        deal.pricing.primaryPricingItem?.price?.toDouble(),
                        null,
                        null
                )
        )
    }

    /**
     * Sends two events. Here index is not used, and the price is null when there is no primary
     * pricing item.
     */
    fun trackDealClicked(
            deal: Deal,
            index: Int,
            listingName: String,
            origin: NavigationOrigin
    ) {
        val contentEvent = TrackingEvent.RemoveFromWishlist(
                listingName,
                "n/a",
                origin = origin.getScreenName()
        )

        eventTracker.onEvent(contentEvent)
        eventTracker.onEvent(
                ActionEvent.RemoveFromWishlistEvent(
                        deal.id.toString(),
                        deal.title,
                        deal.pricing.primaryPricingItem?.price?.toDouble(),
                        null,
                        null,
                        null
                )
        )
    }
}
