package com.zaldedex.mydeal.features.cart

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthLocalSource
import auth.AuthRepository
import app.cart.model.CartDetails
import cart.CartDetailsRepository
import cart.CartLineItem
import app.cart.model.DealCartService
import app.cart.model.SellerGroup
import app.cart.model.StaleItemGroup
import cartinfo.CartMessage
import cartinfo.DryZoneItemGroup
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.mydeal.features.cart.mapper.toLineItem
import com.zaldedex.mydeal.features.cart.mapper.toLineItemWithUnitPrice
import com.zaldedex.mydeal.features.confirm_order.mapper.toCheckoutLineItem
import com.zaldedex.mydeal.utils.Event
import solraren.CartValueRange
import solraren.SolraRenEvent
import solraren.SolraRenTracker
import io.reactivex.Observable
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
import network.NetworkResult
import payment.PaymentMethod
import app.ui.extensions.Resource
import app.sale.model.BlockKnifeSaleErrorGroup
import app.cart.ui.CartUiState
import app.analytics.dispatch.AnalyticsEvent
import tracking.BvpEvent
import tracking.CartLineEvent
import tracking.CartSummaryEvent
import tracking.ContentViewEvent
import tracking.EventTracker
import tracking.MarketingEvent
import usecase.CartUseCase
import vo.CardVO
import vo.EdrRewardVO
import app.wishlist.domain.WishlistRepository

class CartViewModel(
    private val authLocalSource: AuthLocalSource,
    private val cartRepository: DealCartService,
    private val wishlistRepository: WishlistRepository,
    private val cartDetailsRepository: CartDetailsRepository,
    private val cartUseCase: CartUseCase,
    private val eventTracker: EventTracker,
    private val solraRen: SolraRenTracker,
    authRepository: AuthRepository,
) : BaseAuthViewModel(authRepository){

    private val mutableState =
        MutableStateFlow(CartUiState())
    val state: StateFlow<CartUiState> = mutableState.asStateFlow()
    var googlePayEnabled = true
    val cartDetailsObservable = cartDetailsRepository.observeCartDetails()
    val staleItemObservable = cartDetailsRepository.observeStaleItemGroup()
    val dryZoneItemObservable = cartDetailsRepository.observeDryZoneItemGroup()
    val blockKnifeObservable = cartDetailsRepository.observeBlockKnifeSaleErrorGroup()
    private val _showLoading by lazy { PublishSubject.create<Boolean>() }
    val showLoading: Observable<Boolean> = _showLoading
    private val _itemRemoved by lazy { PublishSubject.create<Boolean>() }
    val itemRemoved: Observable<Boolean> = _itemRemoved
    private val _error by lazy { PublishSubject.create<CartMessage>() }
    val error: Observable<CartMessage> = _error
    private val mutableLoginState = MutableLiveData<Resource<Boolean>>()
    val loginState: LiveData<Resource<Boolean>> = mutableLoginState
    private val userLiveData = MutableLiveData<Event<Resource<Pair<Checkout, Screen>>>>()
    val checkoutResult: LiveData<Event<Resource<Pair<Checkout, Screen>>>>
        get() = userLiveData
    var hasFreightFailedItems = false
        private set
    var freightProtectionOptedIn = false
    var freightErrorMessage = ""
        private set
    var freightFailedItems: List<CartLineItem>? = null
        private set
    var navigationOrigin: NavigationOrigin? = null
    private val _moveToWishList by lazy { PublishSubject.create<Resource<Boolean>>() }

    val moveToWishList: Observable<Resource<Boolean>>
        get() = _moveToWishList
    var shippingAddress: Address? = null
    var billingAddress: Address? = null

    private val edrInfo = authRepository.observeUserSession()
    private val edrMediator = MediatorLiveData<EdrRewardVO>()
    val edrEligibilityStatus: LiveData<EdrRewardVO> = edrMediator
    private val edrEdrInfo = MutableLiveData<EdrInfo?>(null)

    /**
     * The two sources below write into one EdrRewardVO. Each copies the fields it does not own
     * from the current value, so an update from one never wipes the other's data. Until a source
     * has emitted, its fields stay null, and isLoggedIn/isEdrLinked stay false.
     */
    init {
        edrMediator.addSource(edrInfo){
            // Login state comes from a non-blank access token; EDR is linked when the card number
            // is neither null nor empty.
            edrMediator.value = EdrRewardVO(
                salePrice = edrMediator.value?.salePrice,
                totalPurchase = edrMediator.value?.totalPurchase,
                terms = edrMediator.value?.terms,
                imageUrl = edrMediator.value?.imageUrl,
                edrApplied = edrMediator.value?.edrApplied,
                edrAmount = edrMediator.value?.edrAmount,
                isLoggedIn = it.accessToken.isNotBlank(),
                isEdrLinked = !it.edrCardNumber.isNullOrEmpty(),
                // string resource id
                messageRes = 2131952029
            )
        }
        // A null EdrInfo clears all reward fields but keeps the login and link flags.
        edrMediator.addSource(edrEdrInfo){
            edrMediator.value = EdrRewardVO(
                salePrice = it?.salePrice,
                totalPurchase = it?.totalPurchase,
                terms = it?.terms,
                imageUrl = it?.imageUrl,
                edrApplied = it?.edrApplied,
                edrAmount = it?.edrAmount,
                isLoggedIn = edrMediator.value?.isLoggedIn ?: false,
                isEdrLinked = edrMediator.value?.isEdrLinked ?: false,
                // string resource id
                messageRes = 2131952029
            )
        }
    }

    override fun onCreate(arguments: Bundle?) {
    }

    fun isUserLoggedIn() {

        authLocalSource.getUserSession().
        subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { mutableLoginState.value = Resource.Empty }
            .subscribeBy(
                onError = { error ->
                    mutableLoginState.value = Resource.Error(error)
                },
                onSuccess = { user ->
                    mutableLoginState.value = Resource.Result(user.accessToken.isNotBlank())
                },
            )
            .addTo(disposables)
    }

    fun addToWishList(id: Int) {
        viewModelScope.launch {
            wishlistRepository.addToWishlist(listOf(id)).run {
                when (this) {
                    is NetworkResult.Success -> {
                        // A successful call can still carry Result(false) when the response
                        // reports no success.
                        _moveToWishList.onNext(Resource.Result(this.data.isSuccess))
                    }
                    is NetworkResult.Error -> {
                        // Only the message is kept; the original exception type is not passed on.
                        _moveToWishList.onNext(Resource.Error(Throwable(this.exception.message)))
                    }
                }
            }
        }
    }

    fun updateCardVO(cardVO: CardVO?){
        // update applies the copy atomically, so concurrent updates of other fields are not lost.
        mutableState.update { currentState ->
            currentState.copy(eriVO = cardVO)
        }
    }
    fun trackContentView(contentID: Long, contentType: List<String>) {
        eventTracker.track(ContentViewEvent(contentID.toString(), contentType))
    }

    private fun trackLinkClick(linkText: String) {
        eventTracker.track(AnalyticsEvent.LinkClick(linkText))
    }

    private fun trackAddToCartItem(item: CartLineItem) {
        // Unit price is the line total split evenly across the quantity; for example, a price of
        // 30.0 at quantity 3 gives 10.0.
        val unitPrice = item.price / item.quantity
        // Reports the line as removed from the cart. This runs after removeItem and removeItems
        // succeed.
        eventTracker.track(AnalyticsEvent.RemoveFromCart(contentValue = item.price, checkoutType = CheckoutType.AddToCart().value, contentLineItems = listOf(item.toLineItemWithUnitPrice(unitPrice))))
        // The marketing event is sent only for lines that have a nav link.
        item.navLink?.let {
            eventTracker.track(MarketingEvent.RemoveFromCart(it.id.toString(), item.name ?: "", item.price))
        }
    }

    private fun trackCartDetails(cart: CartDetails) {
        eventTracker.track(AnalyticsEvent.ViewCart(contentValue = cart.grandTotal, checkoutType = CheckoutType.AddToCart().value, contentLineItems = cart.sellerGroups
            .flatMap { it.shippingGroups }
            .flatMap { it.lineItems }.map { it.toLineItem() }
        ))
    }

    fun sendAddToCartQtyEvent(cartLineItem: CartLineItem){
         val bvpEvent = BvpEvent.AddToCartQty(cartLineItem.price.toString(),
             cartLineItem.name ?: "",
             cartLineItem.id.toString(),
             cartLineItem.options?.joinToString("|") { it.value ?: "" },
             cartLineItem.brand,
             cartLineItem.sku,
             cartLineItem.dealId,
             cartLineItem.variant,
             NavigationOrigin.ORIGIN_CART.value
            )
        eventTracker.track(bvpEvent)
    }

    fun sendProductViewEvent(lineItemEntity: CartLineItem){
        // A line without a nav link is reported with an empty product id.
        val productId = lineItemEntity.navLink?.id?.toString() ?: ""
        eventTracker.track(MarketingEvent.ProductView(NavigationOrigin.ORIGIN_CART.value, listOf(productId), listOf(lineItemEntity.name ?: ""), 0.0, null, null))
        eventTracker.track(AnalyticsEvent.SelectItem("n/a", "n/a", listOf(lineItemEntity.toLineItem()), NavigationOrigin.ORIGIN_CART.value))
    }

    fun sendCartOpenEvent(){
        eventTracker.track(MarketingEvent.CartOpen(NavigationOrigin.ORIGIN_CART.value))
    }

    fun sendCartLineEvent(cartLineId: String){
        eventTracker.track(CartLineEvent(lineId = cartLineId))
    }

    fun sendScreenEvent(name: String, category: String){
        eventTracker.track(AnalyticsEvent.ScreenView(screenName = name, screenCategory = category))
    }

    fun sendCartSummaryEvent(details: CartDetails?, naviOrigin: NavigationOrigin?) {
        // An empty or missing cart is reported as Low with no EDR applied. The CartSummaryEvent
        // below then carries null value, quantity and discount.
        if (details == null) {
            val csCartValue = CartValueRange.Low()
            solraRen.track(
                SolraRenEvent.CartSummary(
                    csCartValue,
                    false,
                    freightProtectionOptedIn
                )
            )
        } else {
            // Buckets the subtotal: below 300 is Low, 300 to 500 inclusive is Medium, above 500 is
            // High. For example, 299.99 is Low, 500.0 is Medium and 500.01 is High.
            val csCartValue: CartValueRange = if (details.subtotal < 300.0) {
                CartValueRange.Low()
            } else if (details.subtotal in 300.0..500.0) {
                CartValueRange.Medium()
            } else {
                CartValueRange.High()
            }
            val isEDRApplied = details.edrDiscount > BigDecimal.ZERO

            solraRen.track(
                SolraRenEvent.CartSummary(
                    csCartValue,
                    isEDRApplied,
                    freightProtectionOptedIn
                )
            )
        }
        val tracker = CartSummaryEvent(
            navigationOrigin = (naviOrigin ?: NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART).value,
            contentValue = details?.subtotal,
            quantity = details?.totalQuantity,
            contentSubtotal = details?.edrDiscount?.toDouble(),
            contentEligibilityStatus = edrMediator.value?.edrAmount
        )
        eventTracker.track(tracker)
    }

    fun sendCheckoutEvent(checkout: Checkout, checkoutType: CheckoutType){
        // Without a coupon the code is sent as "n/a". The EDR discount is sent as 0.0 unless the
        // checkout marks it as present.
        eventTracker.track(AnalyticsEvent.BeginCheckout(checkout.couponInfo?.code ?: "n/a", contentValue = checkout.total, checkoutType = checkoutType.value, contentLineItems = checkout.cartItems.map { it.toCheckoutLineItem() }, contentBrand = checkout.freightTotal, contentSubtotal = if (checkout.hasEdrDiscount) checkout.edrDiscount else 0.0)
        )
    }

    fun updateDryZoneItemGroup(dryZoneItemGroup: DryZoneItemGroup) {
        mutableState.update { currentState ->
            currentState.copy(dryZoneItemGroup = dryZoneItemGroup)
        }
    }

    fun updateBlockKnifeSaleErrorGroup(blockKnifeSaleErrorGroup: BlockKnifeSaleErrorGroup) {
        mutableState.update { currentState ->
            currentState.copy(blockKnifeSaleErrorGroup = blockKnifeSaleErrorGroup)
        }
    }

    fun updateStaleItemGroup(staleItemGroup: StaleItemGroup) {
        mutableState.update { currentState ->
            currentState.copy(staleItemGroup = staleItemGroup)
        }
    }


    fun updateEdrReward(edrReward: EdrRewardVO) {
        mutableState.update { currentState ->
            currentState.copy(edrRewardVO = edrReward)
        }
    }

    fun discardCurrentCartID(cartId: String) {
        cartRepository.deleteCart(cartId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    handleError(error, {
                        oj.a_2.a.d(error)
                    }, {
                        // The last lambda repeats the same call with the same arguments. The other
                        // request methods follow the same pattern.
                        discardCurrentCartID(cartId)
                    })
                },
                onComplete = {
                    getCartDetails()
                }
            )
            .addTo(disposables)
    }

    fun getCartDetails() {
        getCartDetailsRequest()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _showLoading.onNext(true)
                mutableState.update { currentState ->
                    currentState.copy(isLoading = true, isError = false)
                }
            }
            .doOnSuccess {
                // Addresses are cleared only on success; see getCartDetailsRequest.
                shippingAddress = null
                billingAddress = null

            }
            .subscribeBy(
                onError = { error ->
                    mutableState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    handleError(error, {
                        _showLoading.onNext(false)
                    }, {
                        getCartDetails()
                    })
                },
                onSuccess = { cartDetails ->
                    _showLoading.onNext(false)
                    processSellerGroups(cartDetails.sellerGroups)
                    mutableState.update { currentState ->
                        currentState.copy(isLoading = false, isError = false, cartDetails = cartDetails)
                    }
                    trackCartDetails(cartDetails)

                    if (cartDetails.hasItems) {
                        sendCartSummaryEvent(cartDetails, navigationOrigin)
                    } else {
                        sendCartSummaryEvent(null, navigationOrigin)
                    }
                }
            )
            .addTo(disposables)
    }

    fun updateQty(
        cartLineItem: CartLineItem,
        qty: Int,
        cancelActionMode: Boolean,
    ) {
        cartDetailsRepository.updateQty(cartLineItem, qty)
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
                    if (cartRemove.message.hasMessage) {
                        _error.onNext(cartRemove.message)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Recomputes the freight-failure state from every line item in every shipping group. Call it
     * on each cart load so that removeItems acts on the latest failures.
     */
    fun processSellerGroups(sellerGroups: List<SellerGroup>) {
        val failedCartLineItems = sellerGroups
            .flatMap { it.shippingGroups }
            .flatMap { it.lineItems }
        hasFreightFailedItems = failedCartLineItems.any { it.isFreightFailed }
        val failedItems = failedCartLineItems.filter { it.isFreightFailed }
        freightFailedItems = failedItems
        // The separator only goes between names, so ["A", "B"] gives "A's freight calculation
        // failed, B". A single item gives just its name, and no failed items give an empty string.
        freightErrorMessage = failedItems.map { it.name }.joinToString("'s freight calculation failed, ")
    }

    fun removeItem(cartLineItem: CartLineItem) {
        cartDetailsRepository.removeItem(cartLineItem.id)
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
                    if (cartRemove.isRemoved) {
                        _itemRemoved.onNext(true)
                    }
                    if (cartRemove.message.hasMessage) {
                        _error.onNext(cartRemove.message)
                    }
                }
            )
            .addTo(disposables)
    }

    // Used to remove freightFailedItems
    fun removeItems() {
        // Does nothing when no cart has been processed yet. An empty list is still sent to the
        // repository.
        freightFailedItems?.let { items ->
            val itemIds = items.map { it.id }
            cartDetailsRepository.removeItems(itemIds).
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
                            // The retry reads freightFailedItems again, so it removes whatever the
                            // latest cart marks as failed, not necessarily the list captured
                            // above.
                            removeItems()
                        })
                    },
                    onSuccess = { cartRemove ->
                        items.forEach { item ->
                            trackAddToCartItem(item)
                        }
                        getCartDetails()
                        if (cartRemove.isRemoved) {
                            _itemRemoved.onNext(true)
                        }
                        if (cartRemove.message.hasMessage) {
                            _error.onNext(cartRemove.message)
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Disabled providers are dropped first. The output order is fixed by the steps below, not by
     * the input order: GooglePay, Visa, Mastercard, Amex, PayPal, SavedCard, AfterPay, ZipPay.
     * Duplicate provider names add a method only once.
     */
    fun getAvailablePaymentMethods(paymentProviderList: List<PaymentProvider>): List<PaymentMethod> {
        val newPaymentProviderList = paymentProviderList.filter { it.isEnabled }
        val availablePaymentMethods = mutableListOf<PaymentMethod>()
        newPaymentProviderList.firstOrNull { it.name == "GooglePay" }?.let {
            // GooglePay is listed only when the server enables it and googlePayEnabled is also
            // true.
            if (googlePayEnabled) {
                availablePaymentMethods.add(PaymentMethod.GooglePay)
            }
        }
        // One WPayCard provider yields the three card brands here and SavedCard further down,
        // after PayPal.
        newPaymentProviderList.firstOrNull { it.name == "WPayCard" }?.let {
            availablePaymentMethods.add(PaymentMethod.Visa)
            availablePaymentMethods.add(PaymentMethod.Mastercard)
            availablePaymentMethods.add(PaymentMethod.Amex)
        }
        newPaymentProviderList.firstOrNull { it.name == "Paypal" || it.name == "PaypalPi4" }
            ?.let {
                availablePaymentMethods.add(PaymentMethod.PayPal)
            }
        newPaymentProviderList.firstOrNull { it.name == "WPayCard" }?.let {
            availablePaymentMethods.add(PaymentMethod.SavedCard)
        }
        newPaymentProviderList.firstOrNull { it.name == "AfterPay" }?.let {
            availablePaymentMethods.add(PaymentMethod.AfterPay)
        }
        newPaymentProviderList.firstOrNull { it.name == "ZipPay" }?.let {
            availablePaymentMethods.add(PaymentMethod.ZipPay)
        }

        return availablePaymentMethods
    }

    fun checkoutWithOptInOptions(optInForFreightProtection: Boolean?) {
        // A null opt-in is passed through unchanged to the use case.
        cartUseCase.checkout(optInForFreightProtection)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Each result is wrapped in a fresh Event, so a repeated Loading or error is still
                // delivered as a new value.
                userLiveData.value = Event(Resource.Empty)
            }
            .subscribe(
                { checkout ->
                    userLiveData.value = Event(Resource.Result(Pair(checkout, Screen.None)))
                },
                {
                    userLiveData.value = Event(Resource.Error(it))
                }
            )
            .addTo(disposables)
    }

    fun updateFreightProtection(optIn: Boolean) {
        // The link texts are fixed analytics labels; changing their spelling changes the reported
        // values.
        if (optIn) {
            trackLinkClick("freighprotection yes")
        } else {
            trackLinkClick("freighprotection no")
        }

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
                    _error.onNext(CartMessage(StandardMessage("", it.message ?: "")))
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
     * Picks the cart query by address: a shipping address wins, then a billing address (which also
     * sends its state), and only with neither set is the plain cart fetched. getCartDetails clears
     * both addresses after a successful fetch, so an address set here applies to one successful
     * load; after an error they stay set, so a retry uses the same address.
     */
    private fun getCartDetailsRequest(): Single<CartDetails> {
        return shippingAddress?.let {
            cartDetailsRepository.getCartDetailsByShippingAddress(
                it.suburbId,
                it.postcode
            )
        } ?: run {
            billingAddress?.let {
                cartDetailsRepository.getCartDetailsByBillingAddress(
                    it.suburbId,
                    it.postcode,
                    it.state
                )
            } ?: cartDetailsRepository.getCartDetails()
        }
    }

    /**
     * Exposes the mutable source that feeds edrMediator. Values set on it are merged into
     * edrEligibilityStatus.
     */
    fun getEdrInfo(): MutableLiveData<EdrInfo?> {
        return edrEdrInfo
    }
}
