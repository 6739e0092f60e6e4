/*
 * Runs the product details page. A deal is loaded by id or by URL and mapped to a ProductDetailsVO
 * held in detailsStateFlow, and the option groups, selected variant, price, stock, EDR rewards and
 * labels are derived from it. The shipping state holds the postcode query, its suggestions and the
 * freight result. Add to cart and buy now read that state and the selected variant, then publish
 * their results on Rx subjects. Reviews come in two ways: coroutines write reviewsUiState and Rx
 * calls write the rating LiveData. Most public methods return early until a load has put
 * productDetails into the state.
 */
package com.zaldedex.mydeal.features.productdetails

import analytics.appsflyer.AddToCartAppsFlyerEvent
import analytics.appsflyer.AppsFlyerEvent
import analytics.appsflyer.ContentViewAppsFlyerEvent
import analytics.bazaarvoice.BvConversionEvent
import analytics2.AddToCartActionEvent
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ActionEvent
import analytics2.CartScreenNavigationEvent
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.cart.model.DealCartService
import app.checkout4.CheckoutState.ProductDetailPage
import app.epoxy.models.LogoType
import app.filter.CountRange
import app.filter.DeliveryOption
import app.filter.PriceRange
import app.filter.Rating
import app.filter.UrgencyLabel
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import app.product.vo.EverydayRewardVO
import app.repository2.ProductDetailsRepository
import app.result.Result2
import app.ui.extensions.Resource
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import auth.AuthLocalSourceBridge
import app.cart.model.CartService
import deal.DealRepository
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.domain.features.productdetails.model.ShippingValidationErrorType
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.confirm_order.mapper.toMapForAnalytics
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import app.productdetails.vo.toProductDetailsVO
import app.productdetails.vo.supportedPaymentLogos
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event
import extensions.isDisabled
import featureflags.FeatureAuthority
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pricing.toPriceDouble
import product.ProductRepository
import purchase.AddToCartState
import purchase.BuyNowState
import reviews.repository.ProductReviewRepository
import salesforce.SalesForceRepository
import session.UserSession
import timber.log.Timber

/**
 * bvProductIdPrefix goes, unchanged, to every review repository request. defaultDispatcher runs
 * only the payment logo work. Analytics go to two sinks: eventTracker takes most events, and
 * solraRen takes only the ProductDetailPage snapshot.
 */
@Suppress("TooManyFunctions")
class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val dealRepository: DealRepository,
    private val productDetailsRepository: ProductDetailsRepository,
    val cartRepository: DealCartService,
    private val checkoutRepository: CheckoutRepository,
    private val salesForceRepository: SalesForceRepository,
    private val authRepository: AuthRepository,
    private val authLocalSourceBridge: AuthLocalSourceBridge,
    private val wishlistRepository: WishlistRepository,
    private val cartDetailsRepository: CartService,
    private val productReviewRepository: ProductReviewRepository,
    private val preferences: PreferencesRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val featureAuthority: FeatureAuthority,
    private val bvProductIdPrefix: String,
    private val defaultDispatcher: CoroutineDispatcher
) : BaseAuthViewModel(authRepository) {
    /**
     * The SharedFlow is built with no replay and no buffer. An event emitted while nothing
     * collects is lost, and while collectors exist, emit suspends until each one has taken it.
     * That is why every emit here runs inside viewModelScope.launch.
     */
    private val _actionFlow = MutableSharedFlow<ProductDetailsEvent>()
    val actionFlow: SharedFlow<ProductDetailsEvent> = _actionFlow.asSharedFlow()
    /**
     * This is the single holder of the loaded product. Nearly every method reads productDetails
     * from here and does nothing while it is null. Writers always copy the current value, so
     * fields they don't name are kept.
     */
    private val _detailsState: MutableStateFlow<ProductDetailsState> = MutableStateFlow(ProductDetailsState())
    val detailsStateFlow: StateFlow<ProductDetailsState> = _detailsState.asStateFlow()
    /**
     * Shipping state holds the postcode query, its suggestions, the selected suburb, the freight
     * result and the busy and error flags. getShippingValidationError, isFreightAvailable and
     * canAddToCart all decide from its current value.
     */
    private val _uiState: MutableStateFlow<ProductDetailsShippingUiState> = MutableStateFlow(ProductDetailsShippingUiState())
    val shippingState: StateFlow<ProductDetailsShippingUiState> = _uiState.asStateFlow()
    /**
     * Only fetchProductReview writes this state: it sets a loading flag first, then writes the
     * summary and customer images, or the error.
     */
    private val _reviewState: MutableStateFlow<ProductReviewsUiState> = MutableStateFlow(ProductReviewsUiState())
    val reviewsUiState: StateFlow<ProductReviewsUiState> = _reviewState.asStateFlow()
    /** Option groups with the selected option name and the prices of their options. */
    val variantOptions: MutableLiveData<List<Triple<VariantOption, String, Map<Option, BigDecimal?>>>> = MutableLiveData()
    /** Stock level paired with whether the quantity selector is shown. */
    val quantityLiveData: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    /**
     * Gets the value that setDealAlert returns, or false when that call fails.
     */
    val notifyMeState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This is a login flag, whatever its name says. It is set from a non-blank session email in
     * init and from isUserLoggedIn in getUserSession. The rewards box reads it as isLoggedIn, and
     * buildBuyNowState passes it on as isPdpLoadSuccess.
     */
    private var initialised: Boolean = false
    /**
     * Starts at 1 and goes back to 1 on each load by id. A load by URL leaves it as it is. Freight
     * and analytics read null as 1.
     */
    val quantity: MutableLiveData<Int> = MutableLiveData<Int>(1)
    /**
     * loadProductReview sets this. When the request fails, it gets the fallback summary instead.
     */
    val reviewSummary: MutableLiveData<ReviewSummary> = MutableLiveData()
    /**
     * Holds the rating with one of three states: Empty while a page loads, all pages so far when
     * one arrives, or the error.
     */
    val ratingAndReviews: MutableLiveData<Pair<Float, Resource<List<Review>>>> = MutableLiveData()
    /** Updated price when a variant has a different price. */
    private val _dealPrice: MutableLiveData<DealPrice> = MutableLiveData()
    val dealPrice: LiveData<DealPrice> = _dealPrice
    /**
     * A PublishSubject gives subscribers only the results emitted after they subscribe; earlier
     * ones are not replayed. The subjects are created on first access, not when the view model is
     * built.
     */
    private val _addToCartState by lazy(AddToCartStateSubjectFactory)
    /**
     * Exposes the lazy PublishSubject, so a subscriber sees only the states published after it
     * subscribes.
     */
    val addToCartState: Observable<Resource<AddToCartState>> get() = _addToCartState
    private val _buyNowState by lazy(BuyNowStateSubjectFactory)
    /**
     * Each checkout result is wrapped in Event before it is posted.
     */
    val checkoutEvent: MutableLiveData<Event<Resource<Checkout>>> = MutableLiveData()
    /**
     * Holds either the text of the first presale label with true, or false with an empty string.
     * The page reads it through getOutOfStockState.
     */
    private val messageState: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    private val _addToWishlist by lazy(AddToWishlistSubjectFactory)
    val addToWishlist: Observable<ProductDetailsEvent> get() = _addToWishlist
    private val _removeFromWishlist by lazy(RemoveFromWishlistSubjectFactory)
    val removeFromWishlist: Observable<ProductDetailsEvent> get() = _removeFromWishlist
    private val _validations by lazy(ValidationsSubjectFactory)
    val validations: Observable<ProductDetailsEvent> get() = _validations
    /**
     * Merges the user session and edrInfo into one rewards state in init. A MediatorLiveData only
     * listens to its sources while it has an active observer. With nothing observing
     * getProductLiveData, neither source updates it.
     */
    private val everydayReward: MediatorLiveData<EverydayRewardVO> = MediatorLiveData()
    /**
     * Starts null. Loading a product, selecting a variant and onEdrLinked post to it. postValue
     * hands the value over on the main thread later, so the mediator sees it after the current
     * call returns.
     */
    private val edrInfo: MutableLiveData<EdrInfo?> = MutableLiveData(null)
    val displayLabels: MutableLiveData<List<DisplayLabelVO>> = MutableLiveData()
    private val wishlistState: Flowable<DealIdWishlist> = wishlistRepository.observeWishlistState()
    /** Deal ids whose wishlist request is in progress. */
    private val dealIds: MutableList<Int> = mutableListOf()
    private val pendingCount: Flowable<Int> = cartRepository.getCartItemCount()
    val userSession: LiveData<UserSession> = authRepository.liveUserSession()
    /** Variants keyed by single option names and by keys of option combinations. */
    private val variantCache: MutableMap<String, VariantVO> = mutableMapOf()
    /**
     * setQueryAndSortKey sets this, and onEdrLinked passes it to getPriceStock.
     */
    var productId: String? = null
        private set
    var productSlug: String? = null
        private set
    /**
     * Holds one entry per option group, in group order, with an empty string for a group not yet
     * chosen. findSelectedVariant reads it, and the AppsFlyer events send it as their content
     * type.
     */
    private var selectedOptions: List<String> = emptyList()
    /**
     * Set to the deal id on load. With the feature flag on, a product without variants leaves the
     * previous value in place.
     */
    private var productUrlId: String? = null
    private val selectedOptionIndexes: MutableList<Int> = mutableListOf()
    // Stays null until a variant is chosen. While null, every checkout event carries a null
    // variant id.
    var selectedVariant: VariantVO? = null
        private set
    /**
     * Keyed by star rating, each entry holds the next page token, the reviews loaded so far and
     * the view-more flag. Each load clears it, loadProductReview seeds the 5 star entry, and
     * loadReviews appends pages.
     */
    private val reviewsByRating: MutableMap<Float, Triple<String, List<Review>, Boolean>> = mutableMapOf()
    private val reviews: Map<Float, Triple<String, List<Review>, Boolean>> =
        mapOf(
            0.0f to Triple(first = "Show all reviews", second = mutableListOf(), third = true),
            5.0f to Triple(first = "5 star reviews", second = mutableListOf(), third = true),
            4.0f to Triple(first = "4 star reviews", second = mutableListOf(), third = true),
            3.0f to Triple(first = "3 star reviews", second = mutableListOf(), third = true),
            2.0f to Triple(first = "2 star reviews", second = mutableListOf(), third = true),
            1.0f to Triple(first = "1 star reviews", second = mutableListOf(), third = true),
        )
    /** The star rating the reviews are filtered by; 0 is no filter. */
    private val ratingFilter: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(0)
    /**
     * addToCart, buyNow and onAddToCartClicked set this. calculateFreight, clearCheckoutType and
     * some buy now outcomes clear it. dispatchCheckoutType acts on it, and does nothing while it
     * is null.
     */
    private var checkoutType: CheckoutType? = null
    /**
     * Set only when a load by id succeeds, before setProductDetails sends it on. A load by URL
     * leaves it unchanged. While it is null, sendSalesForceData sends nothing.
     */
    private var sfmcTrackingInfo: SfmcTrackingInfo? = null
    private var breadcrumbs: List<String> = emptyList()

    init {
        // Rebuilds the rewards state whenever the user session or the product's EDR info changes.
        everydayReward.addSource(userSession) {
            // A session with a non-blank email marks the user logged in before the rewards state
            // is rebuilt, so isInitialised below already reads the new value.
            setInitialised(it.email.isNotBlank())
            // This is null before a product loads, and null == false is false. So isSoldOut is
            // true only for a loaded product that is unavailable.
            val isAvailable = _detailsState.value.productDetails?.isAvailable()
            // The session source keeps the reward figures from the last value and replaces only
            // the login, EDR link and sold-out flags. isLoading keeps its last value, or false.
            everydayReward.value = EverydayRewardVO(
                points = everydayReward.value?.points,
                multiplier = everydayReward.value?.multiplier,
                multiplierEndDate = everydayReward.value?.multiplierEndDate,
                edrDollars = everydayReward.value?.edrDollars,
                campaignText = everydayReward.value?.campaignText,
                isLoggedIn = isInitialised(),
                isEDRLinked = !it.edrCardNumber.isNullOrEmpty(),
                isSoldOut = isAvailable == false,
                isLoading = everydayReward.value?.isLoading ?: false,
            )
        }

        // The EDR source replaces every reward figure, all null when edrInfo is null, and keeps
        // the login, link and loading flags from the last value. Before any session value has
        // arrived, those flags read false.
        everydayReward.addSource(edrInfo) {
            val isAvailable = _detailsState.value.productDetails?.isAvailable()
            everydayReward.value = EverydayRewardVO(
                points = it?.edrEarningPoint,
                multiplier = it?.multiplierNumber,
                multiplierEndDate = it?.multiplierEndDate,
                edrBonusPoints = it?.edrBonusPoints,
                edrBasePoints = it?.edrBasePoints,
                edrDollars = it?.edrDollars,
                campaignText = it?.campaignText,
                isLoggedIn = everydayReward.value?.isLoggedIn ?: false,
                isEDRLinked = everydayReward.value?.isEDRLinked ?: false,
                isSoldOut = isAvailable == false,
                isLoading = everydayReward.value?.isLoading ?: false,
            )
        }
    }

    /**
     * Sums the page up in buckets and labels for solraRen. Prices, review counts and ratings go
     * out as ranges, not raw values.
     */
    private fun trackProductDetailPage(productDetailsVo: ProductDetailsVO) {
        // Only five label types become names, in displayLabel order. A product with no display
        // labels starts with an empty list.
        val productLabels = productDetailsVo.displayLabel
            ?.map { it.labelType }
            ?.filter {
                it == LabelType.SALE ||
                    it == LabelType.LIMITED_TIME_DEAL ||
                    it == LabelType.PRICE_DROP ||
                    it == LabelType.PRESALE ||
                    it == LabelType.NEW
            }
            ?.map {
                when (it) {
                    LabelType.SALE -> "sale"
                    LabelType.LIMITED_TIME_DEAL -> "limitedDeal"
                    LabelType.PRICE_DROP -> "priceDrop"
                    LabelType.PRESALE -> "presale"
                    else -> "new"
                }
            }?.toMutableList() ?: mutableListOf()

        // The sold-out and coupon names go after the display label names. A coupon counts only
        // when sale event info exists and the sale event is running.
        if (productDetailsVo.isSoldOut) productLabels.add("soldout")
        if (productDetailsVo.saleEventInfo != null && productDetailsVo.isSaleEventRunning)
            productLabels.add("coupon")
        // A product with no sale price counts as 0.0 and so falls in LessThan50.
        val productPrice = productDetailsVo.pricing.salePrice?.price?.toDouble() ?: 0.0
        // The branches are checked in order, so each boundary falls in the lower bucket. 50.0
        // gives LessThan50, 100.0 gives Between50And100, 100.01 and 500.0 give Between100And500,
        // and 500.01 gives GreaterThan500.
        val productRange = when {
            productPrice <= 50 -> PriceRange.LessThan50()
            productPrice in 50.0..100.0 -> PriceRange.Between50And100()
            productPrice > 100.0 && productPrice <= 500.0 -> PriceRange.Between100And500()
            else -> PriceRange.GreaterThan500()
        }
        // The selected variant's sale labels and the product's display labels are pooled. Urgency
        // takes the first match in order LIMITED_STOCK, SELLING_FAST, HURRY. A product with both
        // LIMITED_STOCK and HURRY reports Limited.
        val labels = mutableListOf<LabelType>()
        selectedVariant.let {
            if (it == null) return@let
            labels.addAll(it.saleLabelList?.map { label -> label.labelType } ?: emptyList())
        }
        productDetailsVo.displayLabel?.let { displayLabels ->
            labels.addAll(displayLabels.map { label -> label.labelType })
        }
        val availability = when {
            labels.contains(LabelType.LIMITED_STOCK) -> UrgencyLabel.Limited()
            labels.contains(LabelType.SELLING_FAST) -> UrgencyLabel.SellingFast()
            labels.contains(LabelType.HURRY) -> UrgencyLabel.Hurry()
            else -> UrgencyLabel.Normal()
        }
        // Shipping is checked in order: limited free, free, flat, postcode. A product that matches
        // none of these also reports FreeDelivery.
        val deliveryOption = when {
            productDetailsVo.shippingLabelType == ShippingLabelType.LIMITED_FREE_SHIPPING -> DeliveryOption.LimitedFreeDelivery()
            productDetailsVo.shippingLabelType == ShippingLabelType.FREE_SHIPPING -> DeliveryOption.FreeDelivery()
            productDetailsVo.isFlatShipping() -> DeliveryOption.FlatDelivery()
            productDetailsVo.isPostCodeShipping -> DeliveryOption.FreightCalculator()
            else -> DeliveryOption.FreeDelivery()
        }
        // Review counts become buckets: zero or less gives Zero, 1 to 4 give LessThan5, 5 to 100
        // give Between5And100, and 101 or more give GreaterThan100.
        val reviewRange = when {
            (productDetailsVo.reviewCount <= 0) -> CountRange.Zero()
            (productDetailsVo.reviewCount < 5) -> CountRange.LessThan5()
            (productDetailsVo.reviewCount in 5..100) -> CountRange.Between5And100()
            else -> CountRange.GreaterThan100()
        }
        // The rating rounds up to the next half star: 3.2 gives ThreePoint5, 4.0 gives Four, and
        // anything above 4.5 gives Five.
        val rating = when {
            (productDetailsVo.rating <= 0.0) -> Rating.Zero()
            (productDetailsVo.rating <= 0.5) -> Rating.ZeroPoint5()
            (productDetailsVo.rating <= 1.0) -> Rating.One()
            (productDetailsVo.rating <= 1.5) -> Rating.OnePoint5()
            (productDetailsVo.rating <= 2.0) -> Rating.Two()
            (productDetailsVo.rating <= 2.5) -> Rating.TwoPoint5()
            (productDetailsVo.rating <= 3.0) -> Rating.Three()
            (productDetailsVo.rating <= 3.5) -> Rating.ThreePoint5()
            (productDetailsVo.rating <= 4.0) -> Rating.Four()
            (productDetailsVo.rating <= 4.5) -> Rating.FourPoint5()
            else -> Rating.Five()
        }
        solraRen.track(
            ProductDetailPage(
                title = productDetailsVo.title,
                hasVariant = productDetailsVo.hasVariant,
                isTimerVisible = !productDetailsVo.countDownTime.isNullOrBlank(),
                hasCoupon = productDetailsVo.saleEventInfo != null && productDetailsVo.isSaleEventRunning,
                shippingType = deliveryOption,
                hasShippingOffer = productDetailsVo.shippingOfferInfo != null,
                label = productLabels,
                reviewCount = reviewRange,
                rating = rating,
                hasUnitSoldLabel = productDetailsVo.displayLabel?.any { it.labelType == LabelType.ITEMS_SOLD }
                    ?: false,
                brand = productDetailsVo.brandInfo.name ?: "",
                sellerID = productDetailsVo.sellerInfo.link?.id.toString(),
                price = productRange,
                stockLevel = availability,
                isAvailable = productDetailsVo.isAvailable(),
                hasSellerRating = !productDetailsVo.sellerInfo.rating?.score.isNullOrBlank(),
                sellerRatingType = productDetailsVo.sellerInfo.rating?.badgeType ?: "",
                sellerRatingScore = productDetailsVo.sellerInfo.rating?.score ?: ""
            )
        )
    }

    /**
     * Sends the stored SFMC info in its own coroutine. A failure is logged at debug level and goes
     * no further, so page loading never waits on or fails because of this call.
     */
    private fun sendSalesForceData() {
        sfmcTrackingInfo?.let { info ->
            viewModelScope.launch {
                try {
                    salesForceRepository.sendTrackingInfo(info)
                } catch (e: Exception) {
                    Timber.d(e.localizedMessage)
                }
            }
        }
    }

    /**
     * Fires the load-time events in turn: GA view item, screen view, SFMC tracking, AppsFlyer
     * content view, then the PDP screen event.
     */
    private fun bindProductDetails(details: ProductDetailsVO) {
        eventTracker.onEvent(TrackingEvent.ViewItem(
            value = (details.pricing.salePrice?.price ?: BigDecimal.ZERO).toPriceDouble(),
            hasCoupon = !details.saleEventInfo?.couponCode.isNullOrEmpty(),
            items = listOf(details.toMap())
        ))

        eventTracker.onEvent(TrackingEvent.ScreenViewEvent(
            screenName = details.sfmcTrackingInfo.url ?: "",
            category = "ProductDetail",
            screenClass = "ProductDetail",
        ))

        sendSalesForceData()

        // The sale price is cut to an int for AppsFlyer, so 19.99 is sent as 19, and a missing
        // price as 0.
        val value = details.pricing.salePrice?.price?.toInt() ?: 0

        // Loading by id calls selectVariant before this, so the content type carries the
        // preselected option names.
        trackAppsFlyerEvent(
            ContentViewAppsFlyerEvent(
                AppsFlyerEvent.buildParams(
                    price = value,
                    contentID = details.dealId,
                    contentType = selectedOptions,
                    qty = null
                )
            )
        )

        eventTracker.onEvent(ScreenEvent.PDPScreenViewEvent(
            id = details.dealId.toString(),
            name = details.title,
            productUrl = details.dealUrl,
            productImageUrl = details.productImages.getOrNull(0)?.url,
            brandId = details.brandInfo?.link?.id?.toString(),
            brandName = details.brandInfo?.name,
            categoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
            categoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
            productPrice = details.pricing.salePrice?.price?.toDouble(),
            wasPrice = details.pricing.wasPrice?.price?.toDouble(),
            productLabels = details.displayLabel?.map { label -> label.text },
            isLive = details.isAvailable(),
            stockLevel = details.stockLevel,
            starRating = details.rating,
            reviewNumber = details.reviewCount,
            sellerId = details.sellerInfo?.link?.id?.toString(),
            sellerName = details.sellerInfo?.name,
            sellerUrl = details.sellerInfo?.link?.url,
            sellerRating = details.sellerInfo?.rating?.badgeType,
            couponValue = details.saleEventInfo ?.couponDiscountFixedValue
                ?.let { discount -> "$$discount" }
                    ?: details.saleEventInfo?.couponDiscountRate?.let { discount -> "$discount%" },
            couponCode = details.saleEventInfo?.couponCode,
            couponEndTime = details.saleEventInfo?.couponEndTime,
            couponMinCartValue = details.saleEventInfo?.couponMinCartValue?.toDouble(),
            shippingLabel = details.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
            edrDollar = everydayReward.value?.edrDollars,
            shippingOfferOfferAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
            shippingOfferMinimumAmount = details.shippingOfferInfo?.minimumAmount?.toDouble()
        ))
    }

    /**
     * A null section or one without products sends nothing. Each product's params carry its index
     * in the section, and the list name is lower-cased with the default locale.
     */
    private fun bindProductSection(productSection: ProductSection?) {
        val items = mutableListOf<Map<String, Any?>>()

        if (productSection != null) {
            val products = productSection.products
            if (!products.isNullOrEmpty()) {
                products.forEachIndexed { i, product ->
                    items.add(product.buildAnalyticsParams(i))
                }

                eventTracker.onEvent(TrackingEvent.ViewItemList(
                    itemListName = productSection.title.lowercase(Locale.getDefault()),
                    itemListId = "n/a",
                    items = items
                ))
            }
        }
    }

    /**
     * Only postcode-shipped products need a successful freight result. Every other product counts
     * as freight-ready.
     */
    private fun isFreightAvailable(details: ProductDetailsVO) = if (details.isPostCodeShipping) {
        _uiState.value.freight?.isSuccess == true
    } else {
        true
    }

    /**
     * True when the product has no variants or a variant is selected. A product with variants and
     * nothing selected gives false.
     */
    private fun hasVariants(details: ProductDetailsVO) =
        details.variants.isEmpty() || selectedVariant != null

    /**
     * Replays whichever action is pending. With no checkout type set, it does nothing.
     */
    private fun dispatchCheckoutType() {
        when (checkoutType) {
            is CheckoutType.AddToCart -> addToCart()
            is CheckoutType.BuyNow -> buyNow()
            else -> Unit
        }
    }

    /**
     * Posts labels, not an image: the variant's sale labels, or the product's display labels when
     * no variant is selected. Before a load with no variant, nothing is posted.
     */
    private fun postSelectedImage(variant: VariantVO?) {
        if (variant != null) {
            displayLabels.postValue(variant.saleLabelList)
        } else {
            _detailsState.value.productDetails?.let { productDetails ->
                displayLabels.postValue(productDetails.displayLabel)
            }
        }
    }

    /**
     * Posts the variant's EDR info, or the product's when no variant is selected. The rewards
     * mediator picks it up through its edrInfo source.
     */
    private fun postSelectedPrice(variant: VariantVO?) {
        if (variant != null) {
            edrInfo.postValue(variant.edrInfo)
        } else {
            _detailsState.value.productDetails?.let { productDetails ->
                edrInfo.postValue(productDetails.pricing.edrInfo)
            }
        }
    }

    /**
     * Uses the variant's sale price first, then the product's, then zero, converted with
     * toPriceDouble. A variant at 24.50 on a product at 29.99 gives 24.50.
     */
    private fun calculateDealPrice(details: ProductDetailsVO) =
        (
            selectedVariant?.pricing?.salePrice?.price ?: details.pricing.salePrice?.price
            ?: BigDecimal.ZERO
        ).toPriceDouble()

    /**
     * Both builders snapshot the freight, shipping validation and variant checks when called.
     * Changes made after that are not seen by the Rx chain they feed.
     */
    private fun buildAddToCartState(details: ProductDetailsVO) =
        AddToCartState(
            isFreightAvailable = isFreightAvailable(details),
            shippingValidationError = getShippingValidationError(),
            hasSelectedVariants = hasVariants(details)
        )

    /**
     * With a variant selected, its labels replace the product's labels entirely. A presale label
     * on the product alone is then not shown. No presale label posts false with an empty string.
     */
    private fun postPresaleLabel(details: ProductDetailsVO) {
        val variant = selectedVariant
        val labels = if (variant != null) variant.saleLabelList else details.displayLabel

        labels?.filter { label ->
            label.labelType == LabelType.PRESALE
        }?.takeIf { presaleLabels ->
            presaleLabels.isNotEmpty()
        }?.first()?.apply {
            messageState.value = Pair(true, text)
        } ?: run {
            messageState.value = Pair(false, "")
        }
    }

    private fun buildBuyNowState(details: ProductDetailsVO) =
        BuyNowState(
            isFreightAvailable = isFreightAvailable(details),
            shippingValidationError = getShippingValidationError(),
            hasSelectedVariants = hasVariants(details),
            isPdpLoadSuccess = initialised
        )

    // region Variant selection helpers

    private fun updatePriceForVariant(selectedVariant: VariantVO?) {
        // Nothing is posted before a load. A selected variant without its own pricing falls back
        // to the product pricing.
        val originalPrice = _detailsState.value.productDetails?.pricing
        originalPrice?.let {
            if (selectedVariant != null) {
                _dealPrice.postValue(selectedVariant.pricing ?: originalPrice)
            } else {
                _dealPrice.postValue(originalPrice)
            }
        }
    }

    /** Builds the lookup key of an option combination from its sorted option names. */
    private fun List<Option>.createOptionKey(): String {
        // Uses joinToString's default ", " separator. Options Blue, M and Cotton give "Blue,
        // Cotton, M", whatever order they came in.
        return sortedBy { it.name }.joinToString { it.name }
    }

    /**
     * Does nothing without a selection, so a previous variant's image and roundel stay in the
     * state.
     */
    private fun updateSelectedVariantState() {
        selectedVariant?.let {
            _detailsState.value = _detailsState.value.copy(
                variantImage = it.imageUrl,
                variantEdrRoundelInfo = it.pricing?.edrRoundelInfo,
            )
        }
    }

    /**
     * Each variant is stored under every single option name and every combination of its options.
     * Red, Large and Cotton give seven keys, including "Cotton, Large, Red". Variants sharing a
     * key overwrite each other, so "Red" ends up pointing to the last red variant. Variants
     * without option1 are skipped.
     */
    private fun indexVariantsByOptions(variants: List<VariantVO>) {
        variantCache.clear()

        for (variant in variants) {
            val opt1 = variant.option1 ?: continue
            variantCache[opt1.name] = variant

            val opt2 = variant.option2
            if (opt2 != null) {
                variantCache[opt2.name] = variant
                variantCache[listOf(opt1, opt2).createOptionKey()] = variant

                val opt3 = variant.option3
                if (opt3 != null) {
                    variantCache[opt3.name] = variant
                    variantCache[listOf(opt1, opt3).createOptionKey()] = variant
                    variantCache[listOf(opt2, opt3).createOptionKey()] = variant
                    variantCache[listOf(opt1, opt2, opt3).createOptionKey()] = variant
                }
            }
        }
    }

    private fun updateQuantityState() {
        val product = _detailsState.value.productDetails ?: return

        // True when every group has a chosen name. It is also true before any group list is built.
        val hasAllGroupsAvailable =
            variantOptions.value?.all { it.second.isNotEmpty() } ?: true

        val stockLevel = selectedVariant?.stockLevel
            ?: product.stockLevel

        // The quantity selector shows only when every group is chosen and stock is not zero. Stock
        // 3 with one group blank posts 3 with false.
        val showQuantity = hasAllGroupsAvailable && stockLevel != 0

        quantityLiveData.value = stockLevel to showQuantity
    }

    /**
     * Selects the variant matching the selected option names. While an option is still unselected,
     * the first in-stock variant is taken.
     */
    private fun findSelectedVariant(selectedOptions: List<String>) {
        // True as soon as any group is blank. An empty list gives false, and the lookup below then
        // uses the key "".
        val intention = selectedOptions.any { it.isEmpty() }

        // The filter keeps the map's insertion order, so the first key is the first single option
        // name of the earliest in-stock variant that has one.
        val optionsFiltered = variantCache.filter { it.value.inStock }

        val optionsFilteredKeys = optionsFiltered.keys

        selectedVariant = if (intention) {
            if (optionsFilteredKeys.isNotEmpty()) {
                variantCache[optionsFilteredKeys.first()]
            } else {
                null
            }
        } else {
            // This key must match createOptionKey: names sorted and joined with ", ". For example,
            // "Red" and "Large" give "Large, Red". A lone name looks up the single-option entry; a
            // deal with no option group takes its only variant.
            variantCache[selectedOptions.sortedBy { it }.joinToString { it }]
                ?: _detailsState.value.productDetails?.variants?.singleOrNull()
        }

        // Price, variant state, labels and EDR info all follow the variant chosen here. When none
        // matches, they fall back to the product.
        updatePriceForVariant(selectedVariant)
        updateSelectedVariantState()
        postSelectedImage(selectedVariant)
        postSelectedPrice(selectedVariant)
    }

    // endregion

    // region Reviews loading

    /**
     * Loads the most recent reviews of the product, whose images are shown as customer images.
     * Returns null when the feature is off or the request fails.
     */
    private suspend fun fetchCustomerImages(productId: String): ProductReviewsPage? {
        // Returns null when the customer images flag is off, without asking the repository.
        if (isDisabled(featureAuthority.customerImagesFlag())) {
            return null
        }
        // The request is fixed apart from the product id: the same prefix, counts, unrated-reviews
        // filter and most-recent sort. An error is logged and becomes null, so a missing page
        // never fails the review summary.
        return when (
            val result = productReviewRepository.getProductReviews(
                bvProductIdPrefix,
                productId,
                5,
                0,
                setOf(ReviewFilter.UnratedReviews),
                ProductReviewSort.MOST_RECENT,
            )
        ) {
            is Result2.Success -> result.data
            is Result2.Error -> {
                Timber.e(result.error.message)
                null
            }
        }
    }

    /**
     * Fetch the review summary of the product together with its customer images and update the
     * review state.
     */
    private fun fetchProductReview(productId: String) {
        // Clears the summary and error and sets loading before the coroutine starts, so the UI
        // shows loading at once. Customer images are kept until a result replaces them.
        _reviewState.update { it.copy(isLoading = true, productReviewSummary = null, error = null) }
        viewModelScope.launch {
            when (val result = productReviewRepository.getProductReviewDisplay(bvProductIdPrefix, productId)) {
                is Result2.Success -> {
                    // The images are fetched only after the summary succeeds, one call after the
                    // other. A failed image request leaves an empty photo list beside a good
                    // summary.
                    val page = fetchCustomerImages(productId)

                    // Photos from all returned reviews are flattened into one list, in review
                    // order.
                    val photos = page?.reviews?.flatMap { it.photos } ?: emptyList()

                    // The view-more link for customer images shows only when the page reports more
                    // results.
                    _reviewState.update {
                        it.copy(
                            isLoading = false,
                            productReviewSummary = result.data,
                            customerImages = photos,
                            showCustomerImagesViewMore = page?.info?.hasMore == true,
                            error = null,
                        )
                    }
                }
                is Result2.Error -> _reviewState.update {
                    it.copy(isLoading = false, productReviewSummary = null, error = result.error)
                }
            }
        }
    }

    // endregion

    // region Review loading & mapping

    /**
     * Fetch the review summary and forward it to UI observers.
     *
     * @param page review page to retrieve
     */
    private fun loadProductReview(page: Int) {
        // loadRelatedData passes the deal id as the page number. A request error is replaced by
        // the fallback summary before subscribe, so observers always get a summary.
        productRepository.getReviewSummary(page)
            .onErrorReturn { reviewSummaryFallback(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { summary ->
                    reviewsByRating.clear()

                    reviewsByRating[5f] = Triple(
                        summary.topTenFiveStarReviews?.paginationToken ?: "",
                        summary.topTenFiveStarReviews?.reviews ?: emptyList(),
                        summary.topTenFiveStarReviews?.flagViewMore ?: false,
                    )

                    reviewSummary.value = summary
                },
                { error ->
                    handleError(
                        error,
                        { Timber.e(error.message) },
                        { loadProductReview(page) },
                    )
                },
            )
            .addTo(disposables)
    }

    /**
     * Builds a fixed summary with an empty review list, no page token and no view-more flag, and
     * uses it in place of any failed summary.
     */
    private fun reviewSummaryFallback(error: Throwable): ReviewSummary {
        return ReviewSummary(
            1,
            2,
            3,
            4,
            5,
            RatingReviews(emptyList(), "", 0L, 0L, false),
        )
    }

    // endregion

    // region Cart details

    fun getCartDetails() {
        // Subscribes and ignores both results and errors. The subscription is tied to the view
        // model's disposables.
        cartDetailsRepository.getCartDetails()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { }
            .subscribeBy(onError = {}, onNext = {})
            .addTo(disposables)
    }

    // endregion

    // region Data transforms & validation helpers

    /** Determines validation error type for shipping eligibility UI. */
    private fun getShippingValidationError(): ShippingValidationErrorType {
        // Applies only when the product can precalculate freight; otherwise NONE. The checks run
        // in order: a failed freight result gives INVALID, a query with no suggestions gives
        // INVALID, any suggestions give HAS_SUGGESTIONS, and anything else gives DEFAULT.
        val productDetails = _detailsState.value.productDetails
        val canPrecalculate = productDetails?.canPrecalculateFreight == true

        return if (canPrecalculate) {
            when {
                _uiState.value.freight?.isSuccess == false ->
                    ShippingValidationErrorType.INVALID

                _uiState.value.postalSuburbQuery.isNotBlank() &&
                    _uiState.value.postalSuggestions.isEmpty() ->
                    ShippingValidationErrorType.INVALID

                _uiState.value.postalSuggestions.isNotEmpty() ->
                    ShippingValidationErrorType.HAS_SUGGESTIONS

                else ->
                    ShippingValidationErrorType.DEFAULT
            }
        } else {
            ShippingValidationErrorType.NONE
        }
    }

    // endregion

    private fun resetSelectedQuantity() {
        quantity.value = 1
    }

    private fun saveRecentlyViewed(details: ProductDetailsVO) {
        // The saved entry uses the first product image. first() throws when the image list is
        // empty, and the exception surfaces inside this coroutine.
        viewModelScope.launch {
            preferences
                .saveRecentlyViewed(details.dealId, details.productImages.first().url)
        }
    }

    fun getEffects(): SharedFlow<ProductDetailsEvent> {
        return actionFlow
    }

    /**
     * For a deal shown in a list on this page, the index is its position in that list and the list
     * name is passed as given.
     */
    fun trackAddToWishlist(deal: Deal, index: Int, listingName: String) {
        eventTracker.onEvent(
            event =
            TrackingEvent.AddToWishlist(
                itemListName = listingName,
                itemListId = "n/a",
                items =
                listOf(
                    deal.buildAnalyticsParams(index),
                ),
                origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
            ),
        )
        eventTracker.onEvent(
            event =
            ActionEvent.AddToWishlistActionEvent(
                origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
                productIds = listOf(deal.id.toString()),
                productNames = listOf(deal.title),
                productPrice = deal.pricing.primaryPricingItem?.price?.toDouble(),
                categoryId = null,
                categoryName = null,
            ),
        )
    }

    /**
     * The checkout type is set before anything else, so a later dispatchCheckoutType repeats this
     * action. Nothing happens while no product is loaded.
     */
    fun addToCart() {
        checkoutType = CheckoutType.AddToCart()
        _detailsState.value.productDetails?.let {
            // This state is built on the calling thread before the chain runs. AddToCartMapper
            // then gets it together with this view model.
            val productState = buildAddToCartState(it)
            Single.just(it)
                .flatMap(AddToCartMapper(productState, this))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    // Empty is published only when the product can be added. The mapper still runs
                    // either way, and its result is published as Data.
                    if (!canAddToCart()) return@doOnSubscribe
                    _addToCartState.onNext(Resource.Empty)
                }
                .subscribe(
                    { state ->
                        // A saved checkout that still misses details drops the pending checkout type
                        _addToCartState.onNext(Resource.Data(state))
                    },
                    {
                        // The failure goes to handleError with an action that publishes the error
                        // and a lambda that calls addToCart again.
                        handleError(
                            it,
                            { _addToCartState.onNext(Resource.Error(it)) },
                            { addToCart() },
                        )
                    },
                )
                .addTo(disposables)
        }
    }

    /**
     * The PDP variant of the wishlist events. It sends the full product map and the first
     * shop-more category, where the list version sends null categories.
     */
    fun trackProductAddToWishlist(details: ProductDetailsVO) {
        eventTracker.onEvent(
            event =
            TrackingEvent.AddToWishlist(
                itemListName = "n/a",
                itemListId = "n/a",
                items =
                listOf(
                    details.toMap(),
                ),
                origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
            ),
        )
        eventTracker.onEvent(
            event =
            ActionEvent.AddToWishlistActionEvent(
                origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
                productIds = listOf(details.dealId.toString()),
                productNames = listOf(details.title),
                productPrice = details.pricing.salePrice?.price?.toDouble(),
                categoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                categoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
            ),
        )
    }

    /**
     * This event carries no product items, only the list fields and the origin.
     */
    fun trackWishlistRemoved(details: ProductDetailsVO) {
        eventTracker.onEvent(
            TrackingEvent.RemoveFromWishlist(
                itemListName = "n/a",
                itemListId = "n/a",
                origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
            ),
        )
    }

    fun trackShareLink(url: String) {
        eventTracker.onEvent(TrackingEvent.SocialShare(linkUrl = url))
    }

    fun getSupportedPayments(details: ProductDetailsVO, isDeal: Boolean) {
        viewModelScope.launch {
            val contentList: ArrayList<LogoType> = arrayListOf()
            // The logos are built on the injected dispatcher. The state is then updated back in
            // viewModelScope.
            withContext(defaultDispatcher) {
                contentList.addAll(details.supportedPaymentLogos(isDeal))
            }

            // The current state is read after the IO work finishes, so changes made meanwhile are
            // kept and only supportedPayments is replaced.
            _detailsState.value = _detailsState.value.copy(
                supportedPayments = contentList,
            )
        }
    }

    /**
     * The coupon is "n/a" without an applied coupon. The freight protection value is sent only
     * when the customer opted in, and is 0.0 otherwise.
     */
    fun sendCheckoutEvent(checkout: Checkout, checkoutType: CheckoutType) {
        eventTracker.onEvent(
            event =
            TrackingEvent.BeginCheckout(
                coupon = checkout.appliedCoupon?.couponCode ?: "n/a",
                value = checkout.subTotalAmount,
                checkoutType = checkoutType.value,
                items = checkout.cartItems.map { it.toMapForAnalytics() },
                shipping = checkout.freightAmount,
                freightProtectionValue = if (checkout.optInForFreightProtection) checkout.freightProtectionAmount else 0.0,
            ),
        )
    }

    fun sendButtonClick(linkText: String) {
        eventTracker.onEvent(
            event =
            TrackingEvent.ButtonClick(
                linkText = linkText,
            ),
        )
    }

    /**
     * A null login result is ignored, and so are errors. The flag stays at its last value.
     */
    fun getUserSession() {
        disposables.add(
            cartRepository
                .isUserLoggedIn()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {},
                    onSuccess = { isLoggedIn -> if (isLoggedIn != null) setInitialised(isLoggedIn) },
                ),
        )
    }

    fun sendEnquiryFormStart(
        dealId: String,
        title: String,
    ) {
        eventTracker.onEvent(
            event =
            TrackingEvent.EnquiryFormStart(
                itemId = dealId,
                itemName = title,
                type = "have a question about this product",
            ),
        )
    }

    /**
     * Unauthenticated users get NeedsAuthentication and no request is made. Otherwise the deal id
     * is held in dealIds while the request runs and Loading is published.
     */
    fun addToWishlist(dealId: Int) {
        viewModelScope.launch {
            val isUserAuthenticated = authRepository.getSession().getHasEmail()

            if (!isUserAuthenticated) {
                _addToWishlist.onNext(ProductDetailsEvent.NeedsAuthentication(dealId))

                return@launch
            }

            dealIds.add(dealId)
            _addToWishlist.onNext(ProductDetailsEvent.Loading)

            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    // removeAll drops every copy of the id. With two overlapping requests for one
                    // deal, the first to finish clears it for both.
                    dealIds.removeAll { it == dealId }

                    _addToWishlist.onNext(
                        ProductDetailsEvent.AddedToWishlist(result.data, dealId)
                    )
                }
                is Result2.Error -> {
                    dealIds.removeAll { it == dealId }

                    _addToWishlist.onNext(
                        ProductDetailsEvent.Error(Throwable(result.error.message))
                    )
                }
            }
        }
    }

    fun navigateFromPdp() {
        eventTracker.onEvent(ActionEvent.LinkEDREvent(NavigationOrigin.ORIGIN_PDP.getScreenName()))
    }

    /**
     * The checkout type is set even when no product is loaded and the call returns. The state is
     * built now and handed to BuyNowMapper.
     */
    fun buyNow() {
        checkoutType = CheckoutType.BuyNow()

        val vo = _detailsState.value.productDetails ?: return

        val checkoutState = buildBuyNowState(vo)

        Single.just(vo)
            .flatMap(BuyNowMapper(checkoutState, this))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _buyNowState.onNext(Resource.Empty)
            }
            .subscribe({
                _buyNowState.onNext(Resource.Data(it))

                // Runs only when a freight result exists. A failed result reloads the page by URL,
                // and a product needing manual freight then has its pending checkout type cleared.
                _uiState.value.freight?.apply {
                    if (!isSuccess) {
                        refreshDetails()
                    }

                    if (vo.needsManualFreight) {
                        clearCheckoutType()
                    }
                }
            }, { error ->
                handleError(
                    error,
                    { _validations.onNext(ProductDetailsEvent.Error(error)) },
                    { clearCheckoutType() }
                )
            })
            .addTo(disposables)
    }

    fun openCartPage() {
        eventTracker.onEvent(CartScreenNavigationEvent())
    }

    fun getWishlistState(): Flowable<DealIdWishlist> = wishlistState

    fun trackDealClick(deal: Deal, index: Int, listingName: String) {
        eventTracker.onEvent(
            TrackingEvent.SelectItem(
                listingName,
                "n/a",
                listOf(deal.buildAnalyticsParams(index))
            )
        )
        eventTracker.onEvent(
            ActionEvent.ProductDetailsEvent(
                dealId = deal.id.toString(),
                title = deal.title,
                price = deal.pricing.primaryPricingItem?.price?.toDouble(),
                deeplink = null,
                category = null,
                catSegment = null
            )
        )
    }

    fun trackProductView(details: ProductDetailsVO) {
        // Joins the non-null offer ids of the EDR campaigns with commas, so ids 11 and 12 give
        // "11,12". It is null when there are no campaigns, and the map entry EDR_OfferID then
        // holds null.
        val offerIds = details.pricing.edrInfo?.campaigns?.mapNotNull { it.offerID }
            ?.joinToString(",")

        eventTracker.onEvent(
            TrackingEvent.SelectItem(
                "n/a",
                "n/a",
                listOf(details.toMap() + ("EDR_OfferID" to offerIds))
            )
        )

        eventTracker.onEvent(
            ActionEvent.ProductDetailsEvent(
                dealId = details.dealId.toString(),
                title = details.title,
                price = details.pricing.salePrice?.price?.toDouble(),
                deeplink = details.dealUrl,
                category = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                catSegment = details.shopMoreCategories?.firstOrNull()?.categoryName
            )
        )
    }

    fun trackListView(deal: Deal, position: Int, listTitle: String) {
        eventTracker.onEvent(
            TrackingEvent.ViewItemList(
                listTitle.lowercase(Locale.getDefault()),
                "n/a",
                listOf(deal.buildAnalyticsParams(position))
            )
        )
    }

    fun calculateFreight(q: PostalSuburbSuggestion, isRequireVariantCheck: Boolean) {
        // Clearing the type means a finished freight estimate never triggers add to cart or buy
        // now by itself.
        checkoutType = null

        // The chosen suggestion fills the query and clears the suggestion list and any shipping
        // message before the details check.
        _uiState.value = _uiState.value.copy(
            postalSuburbQuery = q.label,
            postalSuggestions = emptyList(),
            postalSuburbErrorMsg = "",
            selectedPostalSuburb = q,
            isCalculatingFreight = true
        )

        // Past this line, a product must be loaded. The query update above happens regardless.
        val productDetails = _detailsState.value.productDetails ?: return

        val hasVariants = hasVariants(productDetails)

        // For a manual-freight product with variants and none selected, the estimate is skipped
        // when the caller asks for the variant check. The busy flag is cleared and Idle is
        // published on validations.
        if (productDetails.needsManualFreight && !hasVariants && isRequireVariantCheck) {
            _uiState.value = _uiState.value.copy(isCalculatingFreight = false)
            _validations.onNext(ProductDetailsEvent.Idle)
        } else {
            viewModelScope.launch {
                // Without a stored auth token, the estimate stops here and only the busy flag is
                // reset.
                authLocalSourceBridge.getToken() ?: run {
                    _uiState.value = _uiState.value.copy(isCalculatingFreight = false)
                    return@launch
                }

                val quantity = quantity.value ?: 1

                // The variant id is sent only for manual-freight products. Other products are
                // estimated by deal, suburb and quantity alone.
                val freight = CalculateFreight(
                    productDetails.dealId,
                    q.id,
                    quantity,
                    if (productDetails.needsManualFreight) selectedVariant?.id else null
                )

                try {
                    // The suburb is saved only after a successful estimate. The query text is then
                    // cleared and the result stored as freight.
                    productRepository.calculateFreight(freight).also {
                        productRepository.savePostalSuburb(q)

                        _uiState.value = _uiState.value.copy(
                            postalSuburbQuery = "",
                            isQueryingPostalSuggestions = false,
                            isCalculatingFreight = false,
                            freight = it
                        )
                    }
                } catch (ex: Exception) {
                    // Any exception only clears the busy flag. The previous freight result and the
                    // selected suburb stay as they were.
                    _uiState.value = _uiState.value.copy(
                        isCalculatingFreight = false
                    )
                }
            }
        }
    }

    fun openExternalLink(linkUrl: String) {
        eventTracker.onEvent(TrackingEvent.LinkClick(linkUrl = linkUrl))
    }

    fun clearCheckoutType() {
        checkoutType = null
    }

    /**
     * Ratings that were never paged report visible. After a page, the API's view-more flag
     * decides.
     */
    fun isRatingVisible(rating: Float): Boolean {
        return reviewsByRating[rating]?.third ?: true
    }

    /**
     * Each cart update emission triggers a new checkout fetch. A null cart id throws inside
     * flatMap, so it reaches the error path and is posted as an Error event.
     */
    fun checkout(buyNowCartId: String?) {
        cartRepository.observeCartUpdates()
            .flatMap {
                checkoutRepository.getCheckoutDetails(
                    buyNowCartId ?: throw NullPointerException("Cart Id not found")
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { checkoutEvent.value = Event(Resource.Data(it)) },
                { error ->
                    handleError(
                        error,
                        { checkoutEvent.value = Event(Resource.Error(error)) },
                        { checkout(buyNowCartId) }
                    )
                }
            )
            .addTo(disposables)
    }

    fun setQueryAndSortKey(queryId: String?, sortKey: String?) {
        // The query id goes into productId and the sort key into productSlug.
        productId = queryId
        productSlug = sortKey
    }

    fun setInitialised(value: Boolean) {
        initialised = value
    }

    fun isInitialised(): Boolean = initialised

    /**
     * Shows the message in the shipping area and ends any freight calculation in progress.
     */
    fun showMessage(msg: String) {
        _uiState.value = _uiState.value.copy(postalSuburbErrorMsg = msg, isCalculatingFreight = false)
    }

    /**
     * Applies the same freight and variant rules as isFreightAvailable and hasVariants. It is
     * false while no product is loaded.
     */
    fun canAddToCart(): Boolean {
        return _detailsState.value.productDetails?.let { details ->
            // Shippable products also need a successful freight estimate
            val freightReady = if (details.isPostCodeShipping) {
                _uiState.value.freight?.isSuccess == true
            } else {
                true
            }
            val variantsReady = hasVariants(details)
            freightReady && variantsReady
        } ?: false
    }

    /**
     * A sold-out product counts only when it has a shop-more category link. Unavailable always
     * counts, and every other status does not.
     */
    fun isStatusPurchasable(availabilityStatus: AvailabilityStatus): Boolean = when (availabilityStatus) {
        AvailabilityStatus.SOLD_OUT -> getNavLink() != null
        AvailabilityStatus.UNAVAILABLE -> true
        else -> false
    }

    fun loadProductDetails(
        productId: Int,
        simpleId: String?,
        categoryId: Int,
        query: String?,
        sort: String?,
        quantity: String?
    ) {
        // The wishlist ids are zipped in and then thrown away. The load therefore also waits for
        // them and fails when they fail.
        Single.zip(
            productDetailsRepository.getProductDetails(productId, categoryId, simpleId, query, sort, quantity),
            wishlistRepository.observeWishlistIds(),
            { details, wishlist -> Pair(details, wishlist) }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.computation())
            .map { (details, _) -> details.toProductDetailsVO() }
            .doOnSuccess { loadedDetails ->
                breadcrumbs = loadedDetails.breadcrumbs?.map { it.link } ?: emptyList()
                // Tabs are ordered by displayOrder. Each tab's content pieces are joined with no
                // separator, and titles stay aligned index for index.
                val tabContents = loadedDetails.infoTabs
                    .sortedBy { it.displayOrder }
                    .map { tab -> tab.contents.joinToString("") { it.content } }
                val tabTitles = loadedDetails.infoTabs
                    .sortedBy { it.displayOrder }
                    .map { it.title }
                _detailsState.value = _detailsState.value.copy(tabs = tabTitles, tabContents = tabContents)
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { _detailsState.value = _detailsState.value.copy(isLoading = true) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { _detailsState.value = _detailsState.value.copy(isLoading = false, error = it) },
                        { loadProductDetails(productId, simpleId, categoryId, query, sort, quantity) }
                    )
                },
                onSuccess = { details ->
                    sfmcTrackingInfo = details.sfmcTrackingInfo
                    _detailsState.value = _detailsState.value.copy(isLoading = false, productDetails = details)
                    viewModelScope.launch {
                        trackProductView(details)
                    }
                    reviewsByRating.clear()
                    indexVariantsByOptions(details.variants)
                    selectVariant()
                    bindProductSection(details.relatedProductSection)
                    bindProductSection(details.similarProductSection)
                    setProductDetails(details)
                    if (featureAuthority.isAuthorityEnabled()) {
                        if (details.variants.isNotEmpty()) {
                            selectProductId(details.dealId.toString())
                        }
                    } else {
                        setUrl(productId)
                    }
                    edrInfo.postValue(details.pricing.edrInfo)
                    clearSelectedVariantIds()
                    loadRelatedData()
                    setReviewSubject(details)
                }
            )
            .addTo(disposables)
    }

    // region Loading helpers

    /** Builds the option groups and preselects the default variant's options (the page's observer takes no null list). */
    private fun selectVariant() {
        // Builds the groups only while variantOptions is still null. Once they exist, passing a
        // null group changes nothing.
        onVariantOptionSelected(null, null)
    }

    /** Sends the page's analytics, saves it as recently viewed and posts its labels and stock. */
    private fun setProductDetails(details: ProductDetailsVO) {
        // Analytics are sent first, then the recently-viewed save, the presale label, a quantity
        // reset to 1 and the stock state. The fetched-details effect is emitted last.
        bindProductDetails(details)
        trackProductDetailPage(details)
        saveRecentlyViewed(details)
        postPresaleLabel(details)
        resetSelectedQuantity()
        updateQuantityState()
        viewModelScope.launch {
            _actionFlow.emit(ProductDetailsEvent.ProductDetailsFetched(details))
        }
    }

    /** The product id the share link and variant requests are made for. */
    private fun selectProductId(id: String) {
        productUrlId = id
    }

    private fun setUrl(id: Int) {
        productUrlId = id.toString()
    }

    /** Loads what the page shows beside the details: reviews, the saved postcode's freight, payment logos. */
    private fun loadRelatedData() {
        // Loads the Rx review summary, the saved postcode (which may trigger a freight estimate)
        // and the deal payment logos.
        val details = _detailsState.value.productDetails ?: return
        loadProductReview(details.dealId.toInt())
        getInitialPostCode()
        getSupportedPayments(details, true)
    }

    /** Starts the review lists afresh for the loaded product and fetches its review summary. */
    private fun setReviewSubject(details: ProductDetailsVO) {
        // Resets the rating filter to 0 and refetches the review summary for the new deal.
        ratingFilter.onNext(0)
        fetchProductReview(details.dealId.toString())
    }

    /**
     * Refreshes price, variant image and roundel, and the stock state for the given variant.
     * Labels and EDR info are not touched.
     */
    private fun onVariantSelected(variant: VariantVO?) {
        updatePriceForVariant(variant)
        updateSelectedVariantState()
        updateQuantityState()
    }

    /** Option ids of the groups (blank while unselected), in group order. */
    private fun updateSelectedOptions(names: List<String>) {
        selectedOptions = names
    }

    private fun updateSelectedVariant() {
        findSelectedVariant(selectedOptions)
    }

    private fun updatePricing() {
        updatePriceForVariant(selectedVariant)
    }

    private fun updateProductDetails(details: ProductDetailsVO) {
        postPresaleLabel(details)
        updateQuantityState()
    }

    /** Reloads the page (price, stock, freight rules) after the freight check failed. */
    private fun refreshDetails() {
        // Does nothing while no product is loaded. Otherwise it reloads through the product's own
        // deal URL.
        val details = _detailsState.value.productDetails ?: return
        loadProductDetailsViaUrl(details.dealUrl)
    }

    // endregion

    /** A chosen option is confirmed: price, variant state and stock follow the selected variant. */
    fun onOptionSelected() {
        onVariantSelected(selectedVariant)
    }

    /** The EDR link was closed without linking: the EDR box stops loading. */
    fun onClose() {
        // Only clears the loading flag. Before any rewards value exists, it does nothing.
        everydayReward.value?.let { everydayReward.value = it.copy(isLoading = false) }
    }

    fun clearSelectedVariantIds() {
        selectedOptionIndexes.clear()
    }

    fun setVariantSheetVisible(showSheet: Boolean) {
        _detailsState.value = _detailsState.value.copy(showSheet = showSheet)
    }

    /**
     * Compared with a load by id, this path skips setProductDetails. So no load-time analytics,
     * recently-viewed save, quantity reset, SFMC send or related data loading happen. It refreshes
     * the variant state through onVariantSelected.
     */
    fun loadProductDetailsViaUrl(url: String) {
        Single.zip(
            productDetailsRepository.getProductDetailsByUrl(url),
            wishlistRepository.observeWishlistIds(),
            { details, wishlist -> Pair(details, wishlist) }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.computation())
            .map { (details, _) -> details.toProductDetailsVO() }
            .doOnSuccess { loadedDetails ->
                breadcrumbs = loadedDetails.breadcrumbs?.map { it.link } ?: emptyList()
                val tabContents = loadedDetails.infoTabs
                    .sortedBy { it.displayOrder }
                    .map { tab -> tab.contents.joinToString("") { it.content } }
                val tabTitles = loadedDetails.infoTabs
                    .sortedBy { it.displayOrder }
                    .map { it.title }
                _detailsState.value = _detailsState.value.copy(tabs = tabTitles, tabContents = tabContents)
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { _detailsState.value = _detailsState.value.copy(isLoading = true) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { _detailsState.value = _detailsState.value.copy(isLoading = false, error = it) },
                        { loadProductDetailsViaUrl(url) }
                    )
                },
                onSuccess = { details ->
                    if (featureAuthority.isAuthorityEnabled()) {
                        if (details.variants.isNotEmpty()) {
                            selectProductId(details.dealId.toString())
                        }
                    } else {
                        setUrl(details.dealId.toInt())
                    }
                    clearSelectedVariantIds()
                    _detailsState.value = _detailsState.value.copy(isLoading = false, productDetails = details)
                    viewModelScope.launch {
                        trackProductView(details)
                    }
                    reviewsByRating.clear()
                    indexVariantsByOptions(details.variants)
                    selectVariant()
                    edrInfo.postValue(details.pricing.edrInfo)
                    onVariantSelected(selectedVariant)
                    setReviewSubject(details)
                }
            )
            .addTo(disposables)
    }

    /**
     * Refreshes the stock state, then re-estimates freight with the new quantity. This happens
     * only for postcode-shipped, non-free products that have a variant selected and a suburb
     * chosen.
     */
    fun setQuantity(quantity: Int) {
        this.quantity.value = quantity
        updateQuantityState()
        val details = _detailsState.value.productDetails
        // A new quantity changes the freight estimate for shippable products
        if (details != null && details.isPostCodeShipping && !details.isFreeShipping() && selectedVariant != null) {
            val postalSuburb = _uiState.value.selectedPostalSuburb
            if (postalSuburb != null) {
                // false skips the manual-freight variant check, since a variant is already known
                // here.
                calculateFreight(postalSuburb, false)
            }
        }
    }

    /**
     * Has three branches: build the groups when none exist, update them when a group is given,
     * otherwise leave them alone. Nothing happens before a product is loaded.
     */
    fun onVariantOptionSelected(variant: VariantOption?, option: Option?) {
        val productDetails = _detailsState.value.productDetails ?: return
        val currentOptions = variantOptions.value
        val updatedOptions: List<Triple<VariantOption, String, Map<Option, BigDecimal?>>>? =
            if (currentOptions == null) {
                // First build: price each option and preselect the values of the default variant
                productDetails.variantOptions.mapIndexed { index, variantOption ->
                    val position = index + 1
                    // With a single group, each option shows its own variant's sale price, or the
                    // product price when that variant has none. With several groups, every option
                    // starts at zero until enough groups are chosen.
                    val prices = LinkedHashMap<Option, BigDecimal?>()
                    for (variantValue in variantOption.options) {
                        prices[variantValue] = if (productDetails.variantOptions.size == 1) {
                            variantCache[variantValue.name]?.pricing?.salePrice?.price
                                ?: productDetails.pricing.salePrice?.price
                        } else {
                            BigDecimal.ZERO
                        }
                    }
                    // Takes the options of the first variant flagged isSelected to prefill the
                    // groups. Group N takes that variant's optionN, or blank when there is no
                    // default.
                    val defaultKeys = variantCache.filterValues { it.isSelected }.keys
                    // A passed option name overrides the default for every group. The first build
                    // gets null, so the defaults apply.
                    val selectedId = option?.name ?: if (defaultKeys.isNotEmpty()) {
                        when (position) {
                            1 -> variantCache[defaultKeys.first()]?.option1?.name ?: ""
                            2 -> variantCache[defaultKeys.first()]?.option2?.name ?: ""
                            3 -> variantCache[defaultKeys.first()]?.option3?.name ?: ""
                            else -> ""
                        }
                    } else {
                        ""
                    }
                    Triple(variantOption, selectedId, prices)
                }
            } else if (variant != null) {
                // Replaces the chosen group's selection in place. A null option blanks the group,
                // and a group not in the list is left out.
                val selectedTriple = currentOptions.find { it.first == variant }
                val selectedIndex = currentOptions.indexOf(selectedTriple)
                val optionList = currentOptions.toMutableList()
                if (selectedTriple != null) {
                    optionList.removeAt(selectedIndex)
                    optionList.add(selectedIndex, selectedTriple.copy(second = option?.name ?: ""))
                }
                val otherOptions = optionList.filter { it.first != variant }
                // For three groups lastIndex is 2, so options are priced once two groups have
                // selections.
                val lastIndex = productDetails.variantOptions.size - 1
                val selectedCount = optionList.filter { it.second.isNotEmpty() }.size
                // Reprice the other variant options against the options selected so far
                for (triple in otherOptions) {
                    val index = optionList.indexOf(triple)
                    val prices = LinkedHashMap<Option, BigDecimal?>()
                    for (variantValue in triple.first.options) {
                        // Combines the option under test with the selections of every other chosen
                        // group. The combined key is then looked up in the variant cache.
                        val selectedOptions = optionList
                            .filter { it.second.isNotEmpty() }
                            .filter { it.first != triple.first }
                            .mapNotNull { selected -> selected.first.options.find { it.name == selected.second } }
                            .toMutableList()
                        selectedOptions.add(variantValue)
                        val variantVO = variantCache[selectedOptions.createOptionKey()]
                        // Combinations that no variant has get no entry in the price map at all.
                        if (variantVO != null) {
                            prices[variantValue] =
                                if (selectedCount >= lastIndex && (triple.second.isBlank() || selectedCount != lastIndex)) {
                                    if (variantVO.inStock && variantVO.stockLevel > 0) {
                                        variantVO.pricing?.salePrice?.price
                                    } else {
                                        null
                                    }
                                } else {
                                    BigDecimal.ZERO
                                }
                        }
                    }
                    optionList.removeAt(index)
                    optionList.add(index, triple.copy(third = prices))
                }
                optionList.toList()
            } else {
                null
            }
        // Publishes the groups, records the chosen names, finds the variant, reposts its price,
        // then refreshes the presale label and the stock state.
        if (updatedOptions != null) {
            variantOptions.value = updatedOptions
            updateSelectedOptions(updatedOptions.map { it.second })
            updateSelectedVariant()
            updatePricing()
            updateProductDetails(productDetails)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchWishlist() {
        // Results and errors are ignored. The subscription is not added to disposables.
        wishlistRepository.observeWishlistIds()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {}
            )
    }

    fun onRestoreState(savedState: Bundle?) {}

    fun getCartState(): Observable<Resource<AddToCartState>> {
        return addToCartState
    }

    fun getProductDetailsEvents(): Observable<ProductDetailsEvent> {
        return validations
    }

    fun getBuyNowState(): Observable<Resource<BuyNowState>> {
        return _buyNowState
    }

    fun loadReviews(rating: Float) {
        val productDetails = _detailsState.value.productDetails ?: return
        // The first request for a rating uses an empty token. Later ones use the token stored with
        // the previous page.
        val paginationToken = reviewsByRating[rating]?.first ?: ""

        productRepository.getDealRatingReviews(productDetails.dealId, paginationToken, rating.toInt())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                ratingAndReviews.value = rating to Resource.Empty
            }
            .subscribe(
                {
                    // Each new page is appended to the reviews already held for that rating. The
                    // stored token and view-more flag come from this page.
                    val data = reviewsByRating[rating]?.second.orEmpty()
                        .toMutableList()
                    data.addAll(it.reviews)
                    reviewsByRating[rating] =
                        Triple(it.paginationToken, data.toList(), it.flagViewMore)
                    ratingAndReviews.value = rating to Resource.Data(data.toList())
                },
                {
                    ratingAndReviews.value = rating to Resource.Error(it)
                }
            )
            .addTo(disposables)
    }

    fun getRatingFilterSubject(): Flowable<Int> {
        return ratingFilter
    }

    val wishlistIds get() = dealIds

    fun trackAppsFlyerEvent(appsFlyerEvent: AppsFlyerEvent) {
        eventTracker.onEvent(appsFlyerEvent)
    }

    fun getEdrInfo(): EdrInfo? = edrInfo.value

    /**
     * Does nothing before a product loads. The email is sent with the deal id, and any error posts
     * false.
     */
    fun notifyMe(email: String) {
        val productDetails = _detailsState.value.productDetails ?: return
        dealRepository.setDealAlert(email, productDetails.dealId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    this@ProductDetailsViewModel.notifyMeState.value = it
                },
                {
                    this@ProductDetailsViewModel.notifyMeState.value = false
                }
            )
            .addTo(disposables)
    }

    fun getProductLiveData(): LiveData<EverydayRewardVO> = everydayReward

    fun getInitialPostCode() {
        productRepository
            .getPostalSuburbSingle()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.postalSuburbId != -1L) {
                        _uiState.value = _uiState.value.copy(
                            postalSuburbQuery = it.label,
                            hasInitialPostalSuburb = true,
                            selectedPostalSuburb = it,
                            initialPostalSuburb = it
                        )
                        val productDetails = _detailsState.value.productDetails
                        // Freight is calculated straight away only when the product allows
                        // precalculation and is not sold out.
                        if (productDetails != null && productDetails.canPrecalculateFreight && !productDetails.isSoldOut) {
                            calculateFreight(it, false)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun onEdrLinked() {
        viewModelScope.launch {
            val productDetails = _detailsState.value.productDetails ?: return@launch

            try {
                // Refetches price and stock for the selected variant, or for none, and posts only
                // the EDR part. Errors are logged at debug level.
                val dealPriceStock = dealRepository.getPriceStock(productDetails.dealId.toInt(), selectedVariant?.id?.toString(), productId)
                edrInfo.postValue(dealPriceStock.pricing.edrInfo)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    fun getCheckoutState(): LiveData<Event<Resource<Checkout>>> {
        return checkoutEvent
    }

    fun autoApplySuburb() {
        _uiState.value.apply {
            // Estimates freight straight away only when the typed query has exactly one
            // suggestion.
            if (postalSuburbQuery.isBlank().not() && postalSuggestions.size == 1) {
                postalSuggestions.firstOrNull()?.let {
                    calculateFreight(it, false)
                }
            }
        }
    }

    fun getOutOfStockState(): LiveData<Pair<Boolean, String>> {
        return messageState
    }

    /**
     * Emits the deal URL to share, tagged with the selected variant if there is one.
     */
    fun onShareClicked() {
        // With variant 42 selected, a deal URL gains the query parameter variantID=42. Without a
        // selection, the plain deal URL is emitted.
        _detailsState.value.productDetails?.let { details ->
            val url = selectedVariant
                ?.let { v ->
                    Uri
                        .parse(details.dealUrl)
                        .buildUpon()
                        .appendQueryParameter("variantID", v.id.toString())
                        .toString()
                }
                ?: details.dealUrl
            viewModelScope.launch {
                _actionFlow.emit(ProductDetailsEvent.UrlToShareCreated(url))
            }
        }
    }

    /**
     * Marks add to cart as pending. A missing variant publishes Loading on validations instead of
     * proceeding, whatever the shipping kind.
     */
    fun onAddToCartClicked() {
        checkoutType = CheckoutType.AddToCart()
        _detailsState.value.productDetails?.let { details ->
            if (!details.isPostCodeShipping) {
                if (selectedVariant != null) {
                    // buyable
                    dispatchCheckoutType()
                } else {
                    _validations.onNext(ProductDetailsEvent.Loading)
                }

                return@let
            }

            if (details.canPrecalculateFreight) {
                if (selectedVariant != null) {
                    // buyable
                    dispatchCheckoutType()
                } else {
                    _validations.onNext(ProductDetailsEvent.Loading)
                }
            } else {
                // Postcode products that cannot precalculate clear any shipping message first.
                _uiState.value = _uiState.value.copy(
                    postalSuburbErrorMsg = "",
                )

                if (selectedVariant != null) {
                    // buyable
                    _uiState.value.selectedPostalSuburb?.let {
                        calculateFreight(it, true)
                    } ?: dispatchCheckoutType()
                } else {
                    _validations.onNext(ProductDetailsEvent.Loading)
                }
            }
        }
    }

    fun trackProductView() {
        // Refetches the review summary and customer images for the loaded product. It sends no
        // analytics event.
        val productId = _detailsState.value.productDetails?.dealId?.toString()
        if (productId != null) {
            fetchProductReview(productId)
        }
    }

    fun removeFromWishlist(productId: Int) {
        viewModelScope.launch {
            if (!authRepository.getSession().getHasEmail()) {
                _removeFromWishlist.onNext(
                    ProductDetailsEvent.NeedsAuthentication(productId),
                )
                return@launch
            }
            // Holds the id in dealIds while the request runs and publishes Idle. The add path
            // publishes Loading at this point.
            dealIds.add(productId)
            _removeFromWishlist.onNext(
                ProductDetailsEvent.Idle,
            )
            val result = wishlistRepository.removeFromWishlist(productId)

            when (result) {
                is Result2.Success -> {
                    dealIds.removeAll { it == productId }
                    _removeFromWishlist.onNext(
                        ProductDetailsEvent.RemovedFromWishlist(
                            result.data,
                            productId,
                        ),
                    )
                }
                is Result2.Error -> {
                    Timber.e(result.error.message)
                    dealIds.removeAll { it == productId }
                    _removeFromWishlist.onNext(
                        ProductDetailsEvent.Error(
                            Throwable(result.error.message),
                        ),
                    )
                }
            }
        }
    }

    fun clearShippingMessage() {
        _uiState.value = _uiState.value.copy(
            postalSuburbErrorMsg = "",
        )
    }

    fun getNavLink(): NavLink? {
        // Returns the first shop-more category link of the loaded product. isStatusPurchasable
        // reads this for sold-out products.
        return _detailsState.value
            .productDetails
            ?.getFirstShopMoreCategoryLink()
    }

    fun logAddToCartEvent(productId: Int) {
        // The price comes from the dealPrice LiveData and is cut to an int. Without a posted
        // price, 0 is sent, and the quantity is sent as it stands.
        AppsFlyerEvent.buildParams(
            price = dealPrice.value?.salePrice?.price?.toInt() ?: 0,
            contentID = productId.toLong(),
            contentType = selectedOptions,
            qty = quantity.value,
        ).run { trackAppsFlyerEvent(AddToCartAppsFlyerEvent(this)) }
    }

    // Sends the analytics events for adding the current product to the cart or buying it now.
    fun proceedToCheckout(
        checkoutType: CheckoutType,
        cartId: String?,
    ) {
        // Does nothing before a load. Four events go out in order: GA add to cart, the simple
        // add-to-cart action, the detailed action, and the conversion.
        val details = _detailsState.value.productDetails ?: return
        val qty = quantity.value ?: 1
        val addToCartEvent =
            TrackingEvent.AddToCart(
                value = qty * calculateDealPrice(details),
                checkoutType = checkoutType.value,
                items =
                    listOf(
                        details.toMap(
                            variantId = selectedVariant?.id,
                            qty = qty,
                        ),
                    ),
            )
        eventTracker.onEvent(addToCartEvent)
        eventTracker.onEvent(
            AddToCartActionEvent(trackData = details.dealId.toString()),
        )

        // Both branches send the same fields and differ only in the event type.
        val eventAnalytics =
            when (checkoutType) {
                is CheckoutType.AddToCart -> {
                    ActionEvent.AddToCartActionEvent(
                        id = details.dealId.toString(),
                        name = details.title,
                        productUrl = details.dealUrl,
                        productImageUrl = details.productImages.getOrNull(0)?.url,
                        brandId = details.brandInfo.link?.id?.toString(),
                        brandName = details.brandInfo.name,
                        categoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                        categoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
                        productPrice = details.pricing.salePrice?.price?.toDouble(),
                        wasPrice = details.pricing.wasPrice?.price?.toDouble(),
                        productLabels = details.displayLabel?.map { it.text },
                        isLive = details.isAvailable(),
                        stockLevel = details.stockLevel,
                        starRating = details.rating,
                        reviewNumber = details.reviewCount,
                        sellerId = details.sellerInfo.link?.id?.toString(),
                        sellerName = details.sellerInfo.name,
                        sellerUrl = details.sellerInfo.link?.url,
                        sellerRating = details.sellerInfo.rating?.badgeType,
                        couponValue =
                            details.saleEventInfo?.couponDiscountFixedValue?.let { "$$it" }
                                ?: details.saleEventInfo?.couponDiscountRate?.let { "$it%" },
                        couponCode = details.saleEventInfo?.couponCode,
                        couponEndTime = details.saleEventInfo?.couponEndTime,
                        couponMinCartValue = details.saleEventInfo?.couponMinCartValue?.toDouble(),
                        shippingLabel = details.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
                        edrDollar = everydayReward.value?.edrDollars,
                        shippingOfferOfferAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                        shippingOfferMinimumAmount = details.shippingOfferInfo?.minimumAmount?.toDouble(),
                    )
                }
                is CheckoutType.BuyNow -> {
                    ActionEvent.BuyNowActionEvent(
                        id = details.dealId.toString(),
                        name = details.title,
                        productUrl = details.dealUrl,
                        productImageUrl = details.productImages.getOrNull(0)?.url,
                        brandId = details.brandInfo.link?.id?.toString(),
                        brandName = details.brandInfo.name,
                        categoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                        categoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
                        productPrice = details.pricing.salePrice?.price?.toDouble(),
                        wasPrice = details.pricing.wasPrice?.price?.toDouble(),
                        productLabels = details.displayLabel?.map { it.text },
                        isLive = details.isAvailable(),
                        stockLevel = details.stockLevel,
                        starRating = details.rating,
                        reviewNumber = details.reviewCount,
                        sellerId = details.sellerInfo.link?.id?.toString(),
                        sellerName = details.sellerInfo.name,
                        sellerUrl = details.sellerInfo.link?.url,
                        sellerRating = details.sellerInfo.rating?.badgeType,
                        couponValue =
                            details.saleEventInfo?.couponDiscountFixedValue?.let { "$$it" }
                                ?: details.saleEventInfo?.couponDiscountRate?.let { "$it%" },
                        couponCode = details.saleEventInfo?.couponCode,
                        couponEndTime = details.saleEventInfo?.couponEndTime,
                        couponMinCartValue = details.saleEventInfo?.couponMinCartValue?.toDouble(),
                        shippingLabel = details.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
                        edrDollar = everydayReward.value?.edrDollars,
                        shippingOfferOfferAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                        shippingOfferMinimumAmount = details.shippingOfferInfo?.minimumAmount?.toDouble(),
                    )
                }
            }
        eventTracker.onEvent(eventAnalytics)

        // The conversion value is the unit price as a string, not multiplied by the quantity. The
        // variant id is null when none is selected.
        val bvConversionEvent =
            when (checkoutType) {
                is CheckoutType.AddToCart -> {
                    BvConversionEvent.AddToCartConversionEvent(
                        value = calculateDealPrice(details).toString(),
                        label = details.title,
                        productId = details.dealId.toString(),
                        itemVariant = selectedVariant?.id?.toString(),
                        brandName = details.brandInfo.name,
                        sellerName = details.sellerInfo.name,
                        edrOfferId =
                            details.pricing
                                .edrInfo
                                ?.campaigns
                                ?.mapNotNull { it.offerID }
                                ?.joinToString(","),
                        shippingAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                        origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
                    )
                }
                is CheckoutType.BuyNow -> {
                    BvConversionEvent.BuyNowConversionEvent(
                        value = calculateDealPrice(details).toString(),
                        label = details.title,
                        productId = details.dealId.toString(),
                        itemVariant = selectedVariant?.id?.toString(),
                        brandName = details.brandInfo.name,
                        sellerName = details.sellerInfo.name,
                        edrOfferId =
                            details.pricing
                                .edrInfo
                                ?.campaigns
                                ?.mapNotNull { it.offerID }
                                ?.joinToString(","),
                        shippingAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                        origin = NavigationOrigin.ORIGIN_PDP.getScreenName(),
                    )
                }
            }

        eventTracker.onEvent(bvConversionEvent)
    }

}
