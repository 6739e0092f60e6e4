package com.zaldedex.mydeal.features.productdetails

import app.analytics2.ActionEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics.AnalyticsEvent2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import authlocal.AuthLocalSource
import cart.CartRepository
import app.cart.model.DealCartService
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.mydeal.features.confirm_order.mapper.toAnalyticsItem
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event
import deal.DealRepository
import featureflags.FeatureAuthority
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.epoxy.models.LogoType
import product.ProductRepository
import app.repository2.ProductDetailsRepository
import app.ui.extensions.Resource
import salesforce.SalesForceRepository
import session.UserSession
import app.analytics3.AnalyticsTracker
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import app.wishlist.domain.WishlistRepository

class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val dealRepository: DealRepository,
    private val productDetailsRepository: ProductDetailsRepository,
    private val cartRepository: CartRepository,
    private val salesForceRepository: SalesForceRepository,
    private val authRepository: AuthRepository,
    private val authLocalSource: AuthLocalSource,
    private val wishlistRepository: WishlistRepository,
    private val dealCartRepository: DealCartService,
    private val mixpanelEventTracker: AnalyticsListener,
    private val applicationTracker: AnalyticsTracker,
    private val featureAuthority: FeatureAuthority,
) : BaseAuthViewModel() {
    /**
     * With no replay, an event emitted while nothing collects is not delivered later.
     */
    private val actionSubject = MutableSharedFlow<ProductDetailsEvent>()
    private val effects = actionSubject.asSharedFlow()

    private val detailsState = MutableStateFlow(value = ProductDetailsState())
    val detailsStateFlow: StateFlow<ProductDetailsState> = detailsState
    private val uiState = MutableStateFlow(ProductDetailsShippingUiState())

    private val reviewState = MutableStateFlow(ProductReviewsUiState())

    private val quantityState = MutableLiveData<Pair<Int, Boolean>>()
    val quantity: LiveData<Pair<Int, Boolean>>
        get() = quantityState
    private val notifyMeState = MutableLiveData<Boolean>()
    private val selectedQuantity = MutableLiveData<Int>()
    private val reviewSummary = MutableLiveData<ReviewSummary?>()
    private val ratingAndReviews = MutableLiveData<Pair<Float, Resource<List<Review>>>?>()
    private val checkoutState = MutableLiveData<Event<Resource<Checkout>>>()

    /**
     * A BehaviorSubject replays its latest event to new subscribers, while the PublishSubject
     * below only forwards later events.
     */
    private val dealState: Observable<ProductDetailsEvent> = BehaviorSubject.create<ProductDetailsEvent>()
    private val buttonRelay: Observable<ProductDetailsEvent> = PublishSubject.create<ProductDetailsEvent>()

    val userLiveData: LiveData<UserSession> = authRepository.wrapLiveData()
    private var selectedVariant: VariantVO? = null
    private var checkoutType: CheckoutType? = null
    private var sfmcTrackingInfo: SfmcTrackingInfo? = null

    private var selectedOptions: List<String> = listOf()

    /**
     * Keyed by star rating, with 0.0f standing for all reviews; each entry holds a label, a review
     * list and a flag that starts true.
     */
    private val reviews: Map<Float, Triple<String, List<Review>, Boolean>> =
        mapOf(
            0.0f to Triple(first = "Show all reviews", second = mutableListOf(), third = true),
            5.0f to Triple(first = "5 star reviews", second = mutableListOf(), third = true),
            4.0f to Triple(first = "4 star reviews", second = mutableListOf(), third = true),
            3.0f to Triple(first = "3 star reviews", second = mutableListOf(), third = true),
            2.0f to Triple(first = "2 star reviews", second = mutableListOf(), third = true),
            1.0f to Triple(first = "1 star reviews", second = mutableListOf(), third = true),
        )

    private fun resetSelectedQuantity() {
        // Quantity selection starts again from 1.
        selectedQuantity.value = 1
    }

    private fun saveRecentlyViewed(details: ProductDetailsVO) {
        viewModelScope.launch {
            // The details must hold at least one image; first() throws on an empty list inside
            // this coroutine.
            preferencesRepository
                .addRecentlyViewed(details.id, details.images.first().url)
        }
    }

    /**
     * Exposes only the read-only view, so callers cannot emit events.
     */
    fun getEffects(): SharedFlow<ProductDetailsEvent> {
        return effects
    }

    fun trackAddToWishlist(deal: Deal, index: Int, listingName: String) {
        // Each wishlist add is reported twice, once per analytics event type.
        mixpanelEventTracker.onEvent(
            event =
            AnalyticsEvent2.AddToWishlist(
                productName = listingName,
                productSection = "n/a",
                products =
                listOf(
                    deal.toAnalyticsProduct(index),
                ),
                pageSource = NavigationOrigin.ORIGIN_PDP.label,
            ),
        )
        mixpanelEventTracker.onEvent(
            event =
            ActionEvent.AddToWishlistEvent(
                pageSource = NavigationOrigin.ORIGIN_PDP.label,
                productIds = listOf(deal.id.toString()),
                productNames = listOf(deal.title),
                productPrices = deal.pricing.price?.amount?.toDouble(),
                productCategory = null,
                productBrands = null,
            ),
        )
    }

    fun addToCart() {
        // Set before the request, so it stays set even when no product details are loaded and
        // nothing is sent.
        checkoutType = CheckoutType.AddToCart()
        detailsState.value.productDetails?.let {
            // The product state is built once, from the details current at call time, before
            // anything subscribes.
            val temp = buildProductState(it)
            Single.just(it)
                .flatMap { details -> cartRepository.addToCart(details, temp) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    // When canAddToCart() is false, only the Loading emission is skipped; the
                    // add-to-cart request below still runs.
                    if (!canAddToCart()) return@doOnSubscribe
                    buttonSubject.onNext(Resource.Loading)
                }
                .subscribe(
                    { state ->
                        // A saved checkout that still misses details drops the pending checkout type
                        if (state.savedCheckout?.hasMissingInfo() == true) checkoutType = null
                        buttonSubject.onNext(Resource.Success(state))
                    },
                    {
                        // The retry lambda reruns the whole of addToCart(), so it rereads the
                        // current details and sets the checkout type again.
                        processError(
                            it,
                            { buttonSubject.onNext(Resource.Error(it)) },
                            { addToCart() },
                        )
                    },
                )
                .addTo(disposables)
        }
    }

    fun trackProductAddToWishlist(details: ProductDetailsVO) {
        mixpanelEventTracker.onEvent(
            event =
            AnalyticsEvent2.AddToWishlist(
                productName = "n/a",
                productSection = "n/a",
                products =
                listOf(
                    details.toAnalyticsProduct(),
                ),
                pageSource = NavigationOrigin.ORIGIN_PDP.label,
            ),
        )
        mixpanelEventTracker.onEvent(
            event =
            ActionEvent.AddToWishlistEvent(
                pageSource = NavigationOrigin.ORIGIN_PDP.label,
                productIds = listOf(details.id.toString()),
                productNames = listOf(details.title),
                productPrices = details.pricing.finalPrice?.amount?.toDouble(),
                productCategory = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                productBrands = details.shopMoreCategories?.firstOrNull()?.name,
            ),
        )
    }

    fun getSupportedPayments(details: ProductDetailsVO, isDeal: Boolean) {
        viewModelScope.launch {
            val contentList: ArrayList<LogoType> = arrayListOf()
            // Logo resolution runs off the main thread, but the state write happens back on the
            // viewModelScope context.
            withContext(ioDispatcher) {
                contentList.addAll(details.supportedPaymentLogos(isDeal))
            }

            // The current state is read after the IO work finishes, so changes made meanwhile are
            // kept and only paymentMethods is replaced.
            detailsState.value = detailsState.value.copy(
                paymentMethods = contentList,
            )
        }
    }

    fun sendCheckoutEvent(checkout: Checkout, checkoutType: CheckoutType) {
        mixpanelEventTracker.onEvent(
            event =
            AnalyticsEvent2.BeginCheckout(
                couponCode = checkout.appliedCoupon?.couponCode ?: "n/a",
                subTotal = checkout.subTotalAmount,
                activity = checkoutType.value,
                items = checkout.cartItems.map { it.toAnalyticsItem() },
                freight = checkout.freightAmount,
                freightProtection = if (checkout.isOptedInForFreightProtection) checkout.freightProtectionAmount else 0.0,
            ),
        )
    }

    fun sendButtonClick(linkText: String) {
        mixpanelEventTracker.onEvent(
            event =
            AnalyticsEvent2.ButtonClick(
                linkText = linkText,
            ),
        )
    }

    fun getUserSession() {
        disposables.add(
            cartRepository
                .isUserLoggedIn()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {},
                    onSuccess = { isLoggedIn -> if (isLoggedIn != null) setUserLoggedIn(isLoggedIn) },
                ),
        )
    }

    fun sendEnquiryFormStart(
        dealId: String,
        title: String,
    ) {
        mixpanelEventTracker.onEvent(
            event =
            AnalyticsEvent2.EnquiryFormStart(
                dealId = dealId,
                dealName = title,
                subject = "have a question about this product",
            ),
        )
    }
}
