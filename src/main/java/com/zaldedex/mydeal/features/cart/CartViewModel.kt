/*
 * Holds the cart screen's state and runs every cart action the screen asks for: loading and
 * refreshing the cart, changing quantities, removing lines, moving deals to the wishlist, toggling
 * freight protection and starting checkout. Each cart call returns an Rx stream that runs on the
 * io scheduler, is observed on the ui scheduler and is added to disposables. Results reach the
 * screen through the state flow, the loading, removal and error subjects, or LiveData. Most
 * mutating actions end by calling getCartDetails. That call rebuilds the freight-failure fields,
 * stores the new cart in the state and sends the view-cart and cart-summary analytics.
 */
package com.zaldedex.mydeal.features.cart

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.session.SessionStore
import com.zaldedex.module.data.features.auth.AuthRepository
import app.cart.model.CartDetails
import app.cart.model.CartService
import app.cart.model.LineItem
import app.cart.model.DealCartService
import app.cart.model.SellerGroup
import app.cart.model.StaleItemGroup
import app.checkout3.Message
import app.checkout3.DryzoneItemGroup
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.mydeal.features.cart.mapper.toMapForAnalytics
import com.zaldedex.mydeal.features.confirm_order.mapper.toMapForAnalytics
import com.zaldedex.mydeal.utils.Event
import app.filter.PriceRange
import app.checkout4.CheckoutState
import app.analytics3.AnalyticsTracker
import io.reactivex.Observable
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result2
import app.epoxy.models.LogoType
import app.ui.extensions.Resource
import app.sale.model.BlockKnifeSaleErrorGroup
import app.cart.ui.CartUiState
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ActionEvent
import app.analytics2.MOECartViewEvent
import app.analytics2.MoELastViewedItemEvent
import analytics.appsflyer.ContentViewAppsFlyerEvent
import analytics.bazaarvoice.BvConversionEvent
import analytics2.CartScreenNavigationEvent
import tracking.CartLineEvent
import usecase.CartUseCase
import app.product.vo.EverydayRewardVO
import app.product.vo.MoECard
import app.wishlist.domain.WishlistRepository

/**
 * The constructor's authRepository is passed to BaseAuthViewModel and also feeds the login source
 * of the reward mediator. The other dependencies are held privately and are only used inside the
 * action methods.
 */
class CartViewModel(
    private val authLocalSource: SessionStore,
    private val cartRepository: DealCartService,
    private val wishlistRepository: WishlistRepository,
    private val cartDetailsRepository: CartService,
    private val cartUseCase: CartUseCase,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    authRepository: AuthRepository,
) : BaseAuthViewModel(authRepository){

    /**
     * This is the one writable holder of the screen state. Every change goes through update with
     * copy, so fields not named in the copy keep their last values.
     */
    private val mutableState =
        MutableStateFlow(CartUiState())
    val state: StateFlow<CartUiState> = mutableState.asStateFlow()
    /**
     * This flag is read only in getAvailablePaymentMethods. When it is false, the GooglePay logo
     * is left out even if the provider list has GooglePay enabled.
     */
    var googlePayEnabled = true
    /**
     * These four streams are taken from the repository once, when the ViewModel is built, and are
     * exposed unchanged. The matching update methods further down copy their values into the
     * state.
     */
    val cartDetailsObservable = cartDetailsRepository.getCartDetails()
    val staleItemObservable = cartDetailsRepository.getStaleItemGroup()
    val dryZoneItemObservable = cartDetailsRepository.getDryzoneItemGroup()
    val blockKnifeObservable = cartDetailsRepository.getBlockKnifeSaleGroup()
    /**
     * PublishSubject does not replay, so a loading, removal or error value sent before the screen
     * subscribes is lost.
     */
    private val _showLoading by lazy { PublishSubject.create<Boolean>() }
    val showLoading: Observable<Boolean> = _showLoading
    private val _itemRemoved by lazy { PublishSubject.create<Boolean>() }
    val itemRemoved: Observable<Boolean> = _itemRemoved
    private val _error by lazy { PublishSubject.create<Message>() }
    val error: Observable<Message> = _error
    /**
     * Starts with no value. isUserLoggedIn sets Empty while the check is running and Data or Error
     * when it ends.
     */
    private val mutableLoginState = MutableLiveData<Resource<Boolean>>()
    val loginState: LiveData<Resource<Boolean>> = mutableLoginState
    /**
     * Each checkout attempt is wrapped in a new Event. The Screen in the pair is always
     * Screen.None in this class.
     */
    private val userLiveData = MutableLiveData<Event<Resource<Pair<Checkout, Screen>>>>()
    val checkoutResult: LiveData<Event<Resource<Pair<Checkout, Screen>>>>
        get() = userLiveData
    /**
     * These three freight fields are written only by processSellerGroups, so they describe the
     * last cart that getCartDetails loaded.
     */
    var hasFreightFailedItems = false
        private set
    var freightProtectionOptedIn = false
    var freightErrorMessage = ""
        private set
    var freightFailedItems: List<LineItem>? = null
        private set
    /**
     * Read when a cart summary event is sent after a load. If it is null, the summary reports the
     * bottom-navigation cart origin.
     */
    var navigationOrigin: NavigationOrigin? = null
    private val _moveToWishList by lazy { PublishSubject.create<Resource<Boolean>>() }

    val moveToWishList: Observable<Resource<Boolean>>
        get() = _moveToWishList
    /**
     * When set, these addresses change the next cart request, with the shipping address taking
     * priority. Both are cleared after any successful cart load, so each one affects a single
     * request.
     */
    var shippingAddress: Address? = null
    var billingAddress: Address? = null

    /**
     * Two sources feed the reward mediator: the live user session supplies the login and card-link
     * flags, and edrEdrInfo supplies the point and dollar figures. Each source keeps the fields
     * owned by the other source.
     */
    private val edrInfo = authRepository.liveUserSession()
    private val edrMediator = MediatorLiveData<EverydayRewardVO>()
    val edrEligibilityStatus: LiveData<EverydayRewardVO> = edrMediator
    private val edrEdrInfo = MutableLiveData<EdrInfo?>(null)

    init {
        // Rebuilds the reward value from the latest session. It copies the point and dollar fields
        // from the current mediator value and only recomputes the flags. A blank email counts as
        // logged out. A null or empty card number counts as not linked.
        edrMediator.addSource(edrInfo){
            edrMediator.value = EverydayRewardVO(
                points = edrMediator.value?.points,
                multiplier = edrMediator.value?.multiplier,
                multiplierEndDate = edrMediator.value?.multiplierEndDate,
                edrBonusPoints = edrMediator.value?.edrBonusPoints,
                edrBasePoints = edrMediator.value?.edrBasePoints,
                edrDollars = edrMediator.value?.edrDollars,
                campaignText = edrMediator.value?.campaignText,
                isLoggedIn = it.email.isNotBlank(),
                isEDRLinked = !it.edrCardNumber.isNullOrEmpty(),
                // string resource id
                titleRes = 2131952029
            )
        }
        // Rebuilds the reward figures from edrEdrInfo and keeps the login flags from the current
        // value. The flags are false until the session source has emitted. The holder starts at
        // null, so its first emission gives all-null figures.
        edrMediator.addSource(edrEdrInfo){
            edrMediator.value = EverydayRewardVO(
                points = it?.edrEarningPoint,
                multiplier = it?.multiplierNumber,
                multiplierEndDate = it?.multiplierEndDate,
                edrBonusPoints = it?.edrBonusPoints,
                edrBasePoints = it?.edrBasePoints,
                edrDollars = it?.edrDollars,
                campaignText = it?.campaignText,
                isLoggedIn = edrMediator.value?.isLoggedIn ?: false,
                isEDRLinked = edrMediator.value?.isEDRLinked ?: false,
                // string resource id
                titleRes = 2131952029
            )
        }
    }

    override fun onCreate(arguments: Bundle?) {
    }

    /** Opened from the product page, the cart checks the login state again. */
    fun setLoggedInState(fromPDP: Boolean) {
        if (fromPDP) isUserLoggedIn()
    }

    /**
     * Reads the stored user once. The login state becomes Empty on subscribe, then Data(true) if
     * the user's email is not blank, Data(false) otherwise, or Error if the read fails.
     */
    fun isUserLoggedIn() {

        authLocalSource.observeLoggedInUser().
        subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { mutableLoginState.value = Resource.Empty }
            .subscribeBy(
                onError = { error ->
                    mutableLoginState.value = Resource.Error(error)
                },
                onSuccess = { user ->
                    mutableLoginState.value = Resource.Data(user.email.isNotBlank())
                },
            )
            .addTo(disposables)
    }

    /**
     * Runs in viewModelScope and reports the outcome on moveToWishList. Only a single deal id is
     * sent to the repository.
     */
    fun addToWishList(id: Int) {
        viewModelScope.launch {
            wishlistRepository.addDealsToWishlist(listOf(id)).run {
                when (this) {
                    is Result2.Success -> {
                        // The Data value carries the result's own isSuccess flag, so a call that
                        // completes can still report false.
                        _moveToWishList.onNext(Resource.Data(this.data.isSuccess))
                    }
                    is Result2.Error -> {
                        // Only the error message is carried over, wrapped in a new Throwable.
                        _moveToWishList.onNext(Resource.Error(Throwable(this.error.message)))
                    }
                }
            }
        }
    }

    /**
     * Stores the card in the state as given. A null value clears any card shown before.
     */
    fun updateCardVO(cardVO: MoECard?){
        mutableState.update { currentState ->
            currentState.copy(moECardVO = cardVO)
        }
    }
    fun trackContentView(contentID: Long, contentType: List<String>) {
        eventTracker.onEvent(ContentViewAppsFlyerEvent(mapOf("af_content_id" to contentID.toString(), "af_content_type" to contentType)))
    }

    private fun trackLinkClick(linkText: String) {
        eventTracker.onEvent(TrackingEvent.LinkClick(linkText))
    }

    /**
     * Sends remove-from-cart analytics for one line item. removeItem and removeItems call it after
     * a successful removal.
     */
    private fun trackAddToCartItem(item: LineItem) {
        // The unit price comes from the line subtotal divided by the quantity. For example, a
        // subtotal of 60 over 3 units gives 20.
        val unitPrice = item.productSubTotal / item.cartLineQuantity
        eventTracker.onEvent(TrackingEvent.RemoveFromCart(value = item.productSubTotal, checkoutType = CheckoutType.AddToCart().value, items = listOf(item.toMapForAnalytics(unitPrice))))
        // The second event needs the item link's id, so it is only sent when the line has a link.
        item.itemLink?.let {
            eventTracker.onEvent(ActionEvent.RemoveFromCartEvent(it.id.toString(), item.productTitle ?: "", item.productSubTotal))
        }
    }

    /**
     * Flattens seller groups, then line item groups, into one list of line items, so the view-cart
     * event lists every line in the cart along with the cart's total amount.
     */
    private fun trackCartDetails(cart: CartDetails) {
        eventTracker.onEvent(TrackingEvent.ViewCart(value = cart.totalAmount, checkoutType = CheckoutType.AddToCart().value, items = cart.sellerGroups
            .flatMap { it.lineItemGroups }
            .flatMap { it.lineItems }.map { it.toMapForAnalytics() }
        ))
    }

    /**
     * The variant options are joined with "|", and a missing option value becomes an empty piece.
     * For example, Red and a null option give "Red|".
     */
    fun sendAddToCartQtyEvent(cartLineItem: LineItem){
         val bvpEvent = BvConversionEvent.AddToCartConversionEvent(cartLineItem.productSubTotal.toString(),
             cartLineItem.productTitle ?: "",
             cartLineItem.cartLineID.toString(),
             cartLineItem.variantOptions?.joinToString("|") { it.optionValue ?: "" },
             cartLineItem.brandName,
             cartLineItem.sellerName,
             cartLineItem.edrOfferIds,
             cartLineItem.shippingCost,
             NavigationOrigin.ORIGIN_CART.getScreenName()
            )
        eventTracker.onEvent(bvpEvent)
    }

    fun sendProductViewEvent(lineItemEntity: LineItem){
        // If there is no item link, the product id is an empty string and the url is null.
        val productId = lineItemEntity.itemLink?.id?.toString() ?: ""
        eventTracker.onEvent(MoELastViewedItemEvent(productId, lineItemEntity.itemLink?.url))
        eventTracker.onEvent(TrackingEvent.SelectItem("n/a", "n/a", listOf(lineItemEntity.toMapForAnalytics())))
    }

    fun sendCartOpenEvent(){
        eventTracker.onEvent(CartScreenNavigationEvent())
    }

    fun sendCartLineEvent(cartLineId: String){
        eventTracker.onEvent(CartLineEvent(lineId = cartLineId))
    }

    fun sendScreenEvent(name: String, category: String){
        eventTracker.onEvent(TrackingEvent.ScreenViewEvent(screenName = name, category = category))
    }

    /**
     * Sends two events. First it tracks the cart state with a price band, an EDR flag and the
     * freight protection opt-in. Then it sends the cart-view event, whose figures are null when
     * details is null.
     */
    fun sendCartSummaryEvent(details: CartDetails?, naviOrigin: NavigationOrigin?) {
        // Used for empty carts. The band defaults to under 300, and EDR counts as not applied.
        if (details == null) {
            val csCartValue = PriceRange.LessThan300()
            solraRen.track(
                CheckoutState.Cart(
                    csCartValue,
                    false,
                    freightProtectionOptedIn
                )
            )
        } else {
            // The bands use the subtotal. 299.99 falls under 300, both 300.0 and 500.0 fall in the
            // middle band because the range is inclusive, and 500.01 falls above 500.
            val csCartValue: PriceRange = if (details.subTotalAmount < 300.0) {
                PriceRange.LessThan300()
            } else if (details.subTotalAmount in 300.0..500.0) {
                PriceRange.Between300And500()
            } else {
                PriceRange.GreaterThan500()
            }
            // EDR counts as applied only when the shipping discount is strictly greater than zero.
            val isEDRApplied = details.shippingDiscountAmount > BigDecimal.ZERO

            solraRen.track(
                CheckoutState.Cart(
                    csCartValue,
                    isEDRApplied,
                    freightProtectionOptedIn
                )
            )
        }
        // edrDollar is read from the reward mediator's current value, so it is null until one of
        // its sources has emitted.
        val tracker = MOECartViewEvent(
            origin = (naviOrigin ?: NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART).getScreenName(),
            cartTotalValue = details?.subTotalAmount,
            shippingCost = details?.shippingTotalAmount,
            shippingDiscount = details?.shippingDiscountAmount?.toDouble(),
            edrDollar = edrMediator.value?.edrDollars
        )
        eventTracker.onEvent(tracker)
    }

    /**
     * If no coupon is applied, the coupon code is sent as "n/a".
     */
    fun sendCheckoutEvent(checkout: Checkout, checkoutType: CheckoutType){
        eventTracker.onEvent(TrackingEvent.BeginCheckout(checkout.appliedCoupon?.couponCode ?: "n/a", value = checkout.totalAmount, checkoutType = checkoutType.value, items = checkout.cartItems.map { it.toMapForAnalytics() }, shipping = checkout.freightAmount, freightProtectionValue = checkout.freightProtectionAmount)
        )
    }

    fun updateDryZoneItemGroup(dryZoneItemGroup: DryzoneItemGroup) {
        mutableState.update { currentState ->
            currentState.copy(dryZoneItemGroup = dryZoneItemGroup)
        }
    }

    fun updateBlockKnifeSaleErrorGroup(blockKnifeSaleErrorGroup: BlockKnifeSaleErrorGroup) {
        mutableState.update { currentState ->
            currentState.copy(blockKnifeSaleErrorGroup = blockKnifeSaleErrorGroup)
        }
    }

    fun updateLoading(isLoading: Boolean) {
        mutableState.update { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }

    fun updateStaleItemGroup(staleItemGroup: StaleItemGroup) {
        mutableState.update { currentState ->
            currentState.copy(staleItemGroup = staleItemGroup)
        }
    }


    fun updateEdrReward(edrReward: EverydayRewardVO) {
        mutableState.update { currentState ->
            currentState.copy(edrVO = edrReward)
        }
    }

    /**
     * Deletes the given cart and, once that completes, reloads the cart. On failure the error is
     * logged, and the retry lambda given to handleError runs this same deletion again with the
     * same id.
     */
    fun discardCurrentCartID(cartId: String) {
        cartRepository.deleteCart(cartId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    handleError(error, {
                        Timber.d(error)
                    }, {
                        discardCurrentCartID(cartId)
                    })
                },
                onComplete = {
                    getCartDetails()
                }
            )
            .addTo(disposables)
    }

    /**
     * Loads the cart using getCartDetailsRequest, which picks the request from the saved
     * addresses. On subscribe it shows loading and clears the cart error flag in the state.
     */
    fun getCartDetails() {
        getCartDetailsRequest()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _showLoading.onNext(true)
                mutableState.update { currentState ->
                    currentState.copy(isLoading = true, isErrorCartLoading = false)
                }
            }
            .doOnSuccess {
                // doOnSuccess runs before the onSuccess handler, so the addresses are cleared
                // before the state changes. The next load refreshes the plain cart unless an
                // address is set again first.
                shippingAddress = null
                billingAddress = null

            }
            .subscribeBy(
                onError = { error ->
                    mutableState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            isErrorCartLoading = true
                        )
                    }
                    handleError(error, {
                        _showLoading.onNext(false)
                    }, {
                        // The retry lambda calls getCartDetails again. That re-reads the
                        // addresses, which a failed load leaves as they were.
                        getCartDetails()
                    })
                },
                onSuccess = { cartDetails ->
                    _showLoading.onNext(false)
                    processSellerGroups(cartDetails.sellerGroups)
                    mutableState.update { currentState ->
                        currentState.copy(isLoading = false, isErrorCartLoading = false, cartDetails = cartDetails)
                    }
                    trackCartDetails(cartDetails)

                    if (cartDetails.hasItems) {
                        // A cart with items reports its own figures. An empty cart is reported as
                        // null, which puts it in the under-300 band with EDR not applied.
                        sendCartSummaryEvent(cartDetails, navigationOrigin)
                    } else {
                        sendCartSummaryEvent(null, navigationOrigin)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Changes one line's quantity and then reloads the cart. Any error message in the response is
     * sent to the error subject after the reload has been started. cancelActionMode is only passed
     * on to the retry.
     */
    fun updateQty(
        cartLineItem: LineItem,
        qty: Int,
        cancelActionMode: Boolean,
    ) {
        cartDetailsRepository.updateCartLineQuantity(cartLineItem, qty)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _showLoading.onNext(true)
            }
            .subscribeBy(
                onError = { error ->
                    handleError(error, {
                        _showLoading.onNext(false)
                    }, {
                        updateQty(cartLineItem, qty, cancelActionMode)
                    })
                },
                onSuccess = { cartRemove ->
                    getCartDetails()
                    if (cartRemove.error.hasContent()) {
                        // A successful response can still carry a message. It is sent only when
                        // hasContent is true.
                        _error.onNext(cartRemove.error)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Gathers every line item across the seller groups and their line item groups, and records
     * those whose freight calculation failed. removeItems later removes the recorded list.
     */
    fun processSellerGroups(sellerGroups: List<SellerGroup>) {
        val failedCartLineItems = sellerGroups
            .flatMap { it.lineItemGroups }
            .flatMap { it.lineItems }
        // These lines set all three fields on every call, so a cart with no failed items gets
        // false, an empty list and an empty message.
        hasFreightFailedItems = failedCartLineItems.any { it.flagIsFreightFailed }
        val failedItems = failedCartLineItems.filter { it.flagIsFreightFailed }
        freightFailedItems = failedItems
        // The titles are joined with the phrase as separator. For example, titles A and B give
        // "A's freight calculation failed, B", and a single title appears on its own.
        freightErrorMessage = failedItems.map { it.productTitle }.joinToString("'s freight calculation failed, ")
    }

    /**
     * Removes one line by its cart line id. On success it sends the removal analytics first and
     * then reloads the cart. It signals itemRemoved only when the response's success flag is set.
     */
    fun removeItem(cartLineItem: LineItem) {
        cartDetailsRepository.removeCartLine(cartLineItem.cartLineID)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _showLoading.onNext(true)
            }
            .subscribeBy(
                onError = { error ->
                    handleError(error, {
                        _showLoading.onNext(false)
                    }, {
                        removeItem(cartLineItem)
                    })
                },
                onSuccess = { cartRemove ->
                    trackAddToCartItem(cartLineItem)
                    getCartDetails()
                    if (cartRemove.flagIsSuccess) {
                        _itemRemoved.onNext(true)
                    }
                    if (cartRemove.error.hasContent()) {
                        _error.onNext(cartRemove.error)
                    }
                }
            )
            .addTo(disposables)
    }

    // Used to remove freightFailedItems
    fun removeItems() {
        // If freightFailedItems is null nothing happens. An empty list still sends a removal
        // request with no ids.
        freightFailedItems?.let { items ->
            val itemIds = items.map { it.cartLineID }
            cartDetailsRepository.removeCartLines(itemIds).
            subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    _showLoading.onNext(true)
                }
                .subscribeBy(
                    onError = { error ->
                        handleError(error, {
                            _showLoading.onNext(false)
                        }, {
                            // The retry calls removeItems again, which reads freightFailedItems
                            // anew instead of reusing this captured list.
                            removeItems()
                        })
                    },
                    onSuccess = { cartRemove ->
                        items.forEach { item ->
                            trackAddToCartItem(item)
                        }
                        getCartDetails()
                        if (cartRemove.flagIsSuccess) {
                            _itemRemoved.onNext(true)
                        }
                        if (cartRemove.error.hasContent()) {
                            _error.onNext(cartRemove.error)
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Builds the payment logos from the enabled providers only, always in the same order. For
     * example, enabled WPayCard and ZipPay give Visa, Mastercard, Amex, UnionPay and ZipPay.
     */
    fun getAvailablePaymentMethods(paymentProviderList: List<PaymentProvider>): List<LogoType> {
        val newPaymentProviderList = paymentProviderList.filter { it.enabled }
        val availablePaymentMethods = mutableListOf<LogoType>()
        // The GooglePay logo needs both an enabled GooglePay provider and googlePayEnabled.
        newPaymentProviderList.firstOrNull { it.provider == "GooglePay" }?.let {
            if (googlePayEnabled) {
                availablePaymentMethods.add(LogoType.GooglePay)
            }
        }
        // One enabled WPayCard provider adds three card logos here and UnionPay further down.
        newPaymentProviderList.firstOrNull { it.provider == "WPayCard" }?.let {
            availablePaymentMethods.add(LogoType.Visa)
            availablePaymentMethods.add(LogoType.Mastercard)
            availablePaymentMethods.add(LogoType.Amex)
        }
        // Either PayPal provider name adds a single PayPal logo.
        newPaymentProviderList.firstOrNull { it.provider == "Paypal" || it.provider == "PaypalPi4" }
            ?.let {
                availablePaymentMethods.add(LogoType.PayPal)
            }
        newPaymentProviderList.firstOrNull { it.provider == "WPayCard" }?.let {
            availablePaymentMethods.add(LogoType.UnionPay)
        }
        newPaymentProviderList.firstOrNull { it.provider == "AfterPay" }?.let {
            availablePaymentMethods.add(LogoType.Afterpay)
        }
        newPaymentProviderList.firstOrNull { it.provider == "ZipPay" }?.let {
            availablePaymentMethods.add(LogoType.ZipPay)
        }

        // Each check uses firstOrNull, so duplicate providers never add the same logo twice.
        return availablePaymentMethods
    }

    /**
     * Starts checkout with the given freight protection choice, which may be null. The result goes
     * to checkoutResult as Empty on subscribe, then Data or Error.
     */
    fun checkoutWithOptInOptions(optInForFreightProtection: Boolean?) {
        cartUseCase.checkoutWithOptInOptions(optInForFreightProtection)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                userLiveData.value = Event(Resource.Empty)
            }
            .subscribe(
                { checkout ->
                    userLiveData.value = Event(Resource.Data(Pair(checkout, Screen.None)))
                },
                {
                    userLiveData.value = Event(Resource.Error(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Tracks the choice as a link click, then asks the use case to apply it. On success the
     * returned cart replaces the one in the state. processSellerGroups and the cart tracking are
     * not run on this path.
     */
    fun updateFreightProtection(optIn: Boolean) {
        if (optIn) {
            trackLinkClick("freighprotection yes")
        } else {
            trackLinkClick("freighprotection no")
        }

        // On failure the error message goes out with an empty first field, and a null exception
        // message becomes an empty string.
        cartUseCase.updateFreightProtection(optIn)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _showLoading.onNext(true)
                mutableState.update { currentState ->
                    currentState.copy(isLoading = true)
                }
            }
            .subscribeBy(
                onError = {
                    mutableState.update { currentState ->
                        currentState.copy(isLoading = false)
                    }
                    _showLoading.onNext(false)
                    _error.onNext(Message(StandardMessage("", it.message ?: "")))
                },
                onSuccess = {
                    _showLoading.onNext(false)
                    mutableState.update { currentState ->
                        currentState.copy(isLoading = false, cartDetails = it)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Chooses the cart request. With a shipping address it updates the delivery area by postcode
     * and suburb. Without one, a billing address updates the delivery address, including its
     * state. With neither, the cart is simply refreshed.
     */
    private fun getCartDetailsRequest(): Single<CartDetails> {
        return shippingAddress?.let {
            cartDetailsRepository.updateDeliveryArea(
                it.postCode,
                it.suburb
            )
        } ?: run {
            billingAddress?.let {
                cartDetailsRepository.updateDeliveryAddress(
                    it.postCode,
                    it.suburb,
                    it.state
                )
            } ?: cartDetailsRepository.refreshCart()
        }
    }

    /**
     * Returns the writable holder itself. Values set on it flow into the reward mediator through
     * the second source registered in init.
     */
    fun getEdrInfo(): MutableLiveData<EdrInfo?> {
        return edrEdrInfo
    }
}
