package com.zaldedex.mydeal.features.productdetails

import addtocart.AddToCartResult
import app.analytics.dispatch.AnalyticsListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import auth.AuthRepository
import authsource.AuthLocalSourceBridge
import cart.CartDetailsRepository
import app.cart.model.DealCartService
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event2
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState.ProductDetailPage
import app.filter.CountRange
import app.filter.DeliveryOption
import app.filter.PriceRange
import app.filter.Rating
import app.filter.UrgencyLabel
import deal.DealRepository
import app.product.vo.EverydayReward
import featureflags.FeatureAuthority
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import product.ProductRepository
import app.repository2.ProductDetailsRepository
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import app.ui.extensions.Resource
import reviews.repository.ProductReviewRepository
import salesforce.SalesForceRepository
import session.UserSession
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository

class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val dealRepository: DealRepository,
    private val getProductDetailsUseCase: ProductDetailsRepository,
    private val cartRepository: DealCartService,
    private val checkoutRepository: CheckoutRepository,
    private val salesForceRepository: SalesForceRepository,
    private val authRepository: AuthRepository,
    private val authLocalSourceBridge: AuthLocalSourceBridge,
    private val wishlistRepository: WishlistRepository,
    private val cartDetailsRepository: CartDetailsRepository,
    private val reviewsRepository: ProductReviewRepository,
    private val preferences: PreferencesRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val featureAuthority: FeatureAuthority,
    private val bvProductIdPrefix: String,
    private val defaultDispatcher: CoroutineDispatcher
) : BaseAuthViewModel(authRepository) {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _actionFlow = MutableSharedFlow<ProductDetailsEvent>()
    val actionFlow: SharedFlow<ProductDetailsEvent> = _actionFlow.asSharedFlow()
    private val _detailsState: MutableStateFlow<ProductDetailsState> = MutableStateFlow(ProductDetailsState())
    val detailsStateFlow: StateFlow<ProductDetailsState> = _detailsState.asStateFlow()
    private val _uiState: MutableStateFlow<ProductDetailsShippingUiState> = MutableStateFlow(ProductDetailsShippingUiState())
    val shippingStateStream: StateFlow<ProductDetailsShippingUiState> = _uiState.asStateFlow()
    private val _reviewState: MutableStateFlow<ProductReviewsUiState> = MutableStateFlow(ProductReviewsUiState())
    val effects: StateFlow<ProductReviewsUiState> = _reviewState.asStateFlow()
    val variantOptions: MutableLiveData<List<Triple<VariantOption, String, Map<Option, BigDecimal>>>> = MutableLiveData()
    val quantityLiveData: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    val notifyMeState: MutableLiveData<Boolean> = MutableLiveData()
    private var initialised: Boolean = false
    /**
     * Starts at 1, so the quantity reads 1 before the user changes it.
     */
    val quantity: MutableLiveData<Int> = MutableLiveData<Int>(1)
    val reviewSummary: MutableLiveData<ReviewSummary> = MutableLiveData()
    val ratingAndReviews: MutableLiveData<Pair<Float, Resource<List<Review>>>> = MutableLiveData()
    private val _dealPrice: MutableLiveData<DealPrice> = MutableLiveData()
    val dealPrice: LiveData<DealPrice> = _dealPrice
    /**
     * A PublishSubject gives subscribers only the results emitted after they subscribe; earlier
     * ones are not replayed.
     */
    private val _addToCartState by lazy { PublishSubject.create<Resource<AddToCartResult>>() }
    val addToCartState: Observable<Resource<AddToCartResult>> = _addToCartState
    private val _buyNowState by lazy { PublishSubject.create<Resource<Checkout>>() }
    val checkoutEvent: MutableLiveData<Event2<Resource<Checkout>>> = MutableLiveData()
    private val messageState: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    private val _addToWishlist by lazy { PublishSubject.create<ProductDetailsEvent>() }
    val addToWishlist: Observable<ProductDetailsEvent> = _addToWishlist
    private val _removeFromWishlist by lazy { PublishSubject.create<ProductDetailsEvent>() }
    val removeFromWishlist: Observable<ProductDetailsEvent> = _removeFromWishlist
    private val _validations by lazy { PublishSubject.create<ProductDetailsEvent>() }
    val validations: Observable<ProductDetailsEvent> = _validations
    private val everydayReward: MediatorLiveData<EverydayReward> = MediatorLiveData()
    /**
     * This starts holding null, so once the mediator is active its edrInfo callback runs with null
     * and builds a state whose point fields are all null.
     */
    private val edrInfo: MutableLiveData<EdrInfo?> = MutableLiveData(null)
    private val displayLabels: MutableLiveData<List<DisplayLabelVO>> = MutableLiveData()
    private val wishlistState: Flowable<DealIdWishlist> = wishlistRepository.observeWishlistState()
    private val dealIds: MutableList<Int> = mutableListOf()
    private val pendingCount: Flowable<Int> = cartRepository.getCartItemCount()
    private val userSession: LiveData<UserSession> = authRepository.observeUserSession()
    private val variantCache: MutableMap<String, VariantVO> = mutableMapOf()
    private var dealId: String? = null
    private var productSlug: String? = null
    private var selectedOptions: List<String> = emptyList()
    private var selectedVariant: VariantVO? = null
    private val reviewsByRating: MutableMap<Float, Triple<String, List<Review>, Boolean>> = mutableMapOf()
    private var checkoutType: CheckoutType? = null
    private var sfmcTrackingInfo: SfmcTrackingInfo? = null

    init {
        // Rebuilds the rewards state whenever the user session or the product's EDR info changes.
        everydayReward.addSource(userSession) {
            // This must run before the state below is built, because isLoggedIn reads
            // isInitialised(), which this call sets from a non-blank email.
            setInitialised(it.email.isNotBlank())
            val isAvailable = _detailsState.value.productDetails?.isAvailable
            // The point fields are carried over from the last value, and only the login, link and
            // promotion flags are recomputed from the session. isVisiblePromotion is true only
            // when details are loaded and isAvailable is false. Null details give false.
            everydayReward.value = EverydayReward(
                points = everydayReward.value?.points,
                multiplierPoints = everydayReward.value?.multiplierPoints,
                multiplierEndDate = everydayReward.value?.multiplierEndDate,
                edrDollar = everydayReward.value?.edrDollar,
                bonusPoints = everydayReward.value?.bonusPoints,
                isLoggedIn = isInitialised(),
                isEDRLinked = !it.edrCardNumber.isNullOrEmpty(),
                isVisiblePromotion = isAvailable == false,
                isLoading = everydayReward.value?.isLoading ?: false,
            )
        }

        // A new edrInfo replaces all point fields, and a null one clears them. The login and link
        // flags come from the last value and default to false if the session has not emitted yet.
        everydayReward.addSource(edrInfo) {
            val isAvailable = _detailsState.value.productDetails?.isAvailable
            everydayReward.value = EverydayReward(
                points = it?.edrEarningPoint,
                multiplierPoints = it?.multiplierNumber,
                multiplierEndDate = it?.multiplierEndDate,
                edrDollar = it?.edrDollars,
                bonusPoints = it?.campaignText,
                isLoggedIn = everydayReward.value?.isLoggedIn ?: false,
                isEDRLinked = everydayReward.value?.isEDRLinked ?: false,
                isVisiblePromotion = isAvailable == false,
                isLoading = everydayReward.value?.isLoading ?: false,
            )
        }
    }

    /**
     * This builds one analytics snapshot of the page from the product and the currently selected
     * variant.
     */
    private fun trackProductDetailPage(productDetailsVo: ProductDetailsVO) {
        // Only five label types become tag strings. Because of the filter, the else branch is
        // reached only by NEW. A null displayLabel gives an empty mutable list, so the adds below
        // still work.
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

        if (!productDetailsVo.isSoldOut) productLabels.add("soldout")
        if (productDetailsVo.saleEventInfo != null && productDetailsVo.isSaleEventRunning)
            productLabels.add("coupon")
        // A missing item price counts as 0.0 and falls into the lowest range.
        val productPrice = productDetailsVo.pricing.item?.price?.toDouble() ?: 0.0
        // Branches are tried in order, so the boundaries go to the lower bucket. For example, 50.0
        // is LessThan50, 100.0 is Between50And100, 100.01 is Between100And500 and 500.01 is
        // GreaterThan500.
        val productRange = when {
            productPrice <= 50 -> PriceRange.LessThan50()
            productPrice in 50.0..100.0 -> PriceRange.Between50And100()
            productPrice > 100.0 && productPrice <= 500.0 -> PriceRange.Between100And500()
            else -> PriceRange.GreaterThan500()
        }
        val labels = mutableListOf<LabelType>()
        // Variant sale labels and product display labels are pooled. Urgency then ranks
        // LIMITED_STOCK over SELLING_FAST over HURRY, whichever list the label came from.
        selectedVariant.let {
            if (it == null) return@let
            labels.addAll(it.saleLabelList?.map { label -> label.labelType } ?: emptyList())
        }
        productDetailsVo.displayLabel?.let { displayLabels ->
            labels.addAll(displayLabels.map { label -> label.labelType })
        }
        val availability = when {
            labels.contains(LabelType.LIMITED_STOCK) -> UrgencyLabel.UrgencyLimited()
            labels.contains(LabelType.SELLING_FAST) -> UrgencyLabel.UrgencySellingFast()
            labels.contains(LabelType.HURRY) -> UrgencyLabel.UrgencyHurry()
            else -> UrgencyLabel.UrgencyNormal()
        }
        // The shipping label type wins over the flat and freight flags. Anything unmatched is
        // reported as free delivery.
        val deliveryOption = when {
            productDetailsVo.shippingLabelType == ShippingLabelType.LIMITED_FREE_SHIPPING -> DeliveryOption.DeliveryLimitedFree()
            productDetailsVo.shippingLabelType == ShippingLabelType.FREE_SHIPPING -> DeliveryOption.DeliveryFree()
            productDetailsVo.isFlatShipping -> DeliveryOption.DeliveryFlat()
            productDetailsVo.isFreightShipping -> DeliveryOption.DeliveryFreight()
            else -> DeliveryOption.DeliveryFree()
        }
        // Worked values: 0 or less is Zero, 4 is LessThan5, both 5 and 100 are Between5And100, and
        // 101 is GreaterThan100.
        val reviewRange = when {
            (productDetailsVo.reviewCount <= 0) -> CountRange.Zero()
            (productDetailsVo.reviewCount < 5) -> CountRange.LessThan5()
            (productDetailsVo.reviewCount in 5..100) -> CountRange.Between5And100()
            else -> CountRange.GreaterThan100()
        }
        // Each bucket includes its upper bound and ratings round up to the next half step. For
        // example, 3.2 is RatingThreePointFive, 3.5 stays RatingThreePointFive, and 0 or negative
        // is RatingZero.
        val rating = when {
            (productDetailsVo.rating <= 0.0) -> Rating.RatingZero()
            (productDetailsVo.rating <= 0.5) -> Rating.RatingZeroPointFive()
            (productDetailsVo.rating <= 1.0) -> Rating.RatingOne()
            (productDetailsVo.rating <= 1.5) -> Rating.RatingOnePointFive()
            (productDetailsVo.rating <= 2.0) -> Rating.RatingTwo()
            (productDetailsVo.rating <= 2.5) -> Rating.RatingTwoPointFive()
            (productDetailsVo.rating <= 3.0) -> Rating.RatingThree()
            (productDetailsVo.rating <= 3.5) -> Rating.RatingThreePointFive()
            (productDetailsVo.rating <= 4.0) -> Rating.RatingFour()
            (productDetailsVo.rating <= 4.5) -> Rating.RatingFourPointFive()
            else -> Rating.RatingZero()
        }
        // Missing supplier name and rating fields are sent as empty strings, so the event never
        // carries null text for them.
        solraRen.track(
            ProductDetailPage(
                productTitle = productDetailsVo.title,
                productVariation = productDetailsVo.hasVariant,
                productBrand = !productDetailsVo.subTitle.isNullOrBlank(),
                productCoupon = productDetailsVo.saleEventInfo != null && productDetailsVo.isSaleEventRunning,
                productDeliveryOption = deliveryOption,
                productFreeShippingNotice = productDetailsVo.shippingOfferInfo != null,
                productLabels = productLabels,
                productReview = reviewRange,
                productRating = rating,
                productHasItemSold = productDetailsVo.displayLabel?.any { it.labelType == LabelType.ITEMS_SOLD }
                    ?: false,
                productSupplierName = productDetailsVo.brandInfo.name ?: "",
                productSupplierCode = productDetailsVo.sellerInfo.link?.id.toString(),
                productRange = productRange,
                productAvailability = availability,
                productStock = productDetailsVo.isAvailable,
                productSupplierRatingVisible = !productDetailsVo.sellerInfo.rating?.score.isNullOrBlank(),
                productSupplierRatingType = productDetailsVo.sellerInfo.rating?.badgeType ?: "",
                productSupplierRatingCount = productDetailsVo.sellerInfo.rating?.score ?: ""
            )
        )
    }
}
