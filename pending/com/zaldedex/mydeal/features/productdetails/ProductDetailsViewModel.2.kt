package com.zaldedex.mydeal.features.productdetails

import app.analytics.AnalyticsEvent2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z_2
import analytics.appsflyer.AppsFlyerEvent
import analytics.appsflyer.ContentViewAppsFlyerEvent
import auth.AuthRepository
import authsource.AuthLocalSourceBridge
import buttonstate.CheckoutState
import buttonstate.ProductState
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
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event2
import featureflags.FeatureAuthority
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import location.LocationRepository
import logging.Logger2
import pricing.toPriceDouble
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import products.ProductRepository
import app.ui.extensions.Resource
import app.product.vo.EverydayReward
import rg.n_2
import salesforce.SalesForceRepository
import app.analytics2.ScreenEvent
import app.analytics.dispatch.AnalyticsListener
import vi.c_2
import vi.d_2
import app.wishlist.domain.WishlistRepository

class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val wishlistRepository: WishlistRepository,
    private val dealCartService: DealCartService,
    private val checkoutRepository: CheckoutRepository,
    private val salesForceRepository: SalesForceRepository,
    private val authRepository: AuthRepository,
    private val authLocalSourceBridge: AuthLocalSourceBridge,
    private val locationRepository: LocationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val analyticsTracker: AnalyticsListener,
    private val featureAuthority: FeatureAuthority,
    private val source: String,
    private val dispatcher: CoroutineDispatcher
) : BaseAuthViewModel() {

    private var initialised = false
    private var checkoutType: CheckoutType? = null
    private var sfmcTrackingInfo: SfmcTrackingInfo? = null

    private val eventFlow: c_2<ProductDetailsEvent>
    private val detailsState: d_2<ProductDetailsState>
    private val uiState: d_2<ProductDetailsShippingUiState>

    private val reviewSummary: MutableLiveData<ReviewSummary> = MutableLiveData()
    private val ratingAndReviews: MutableLiveData<Pair<Float, Resource<List<Review>>>> =
        MutableLiveData()
    private val dealPrice: MutableLiveData<DealPrice> = MutableLiveData()
    val dealPrice2: LiveData<DealPrice> = dealPrice

    /**
     * The subjects are created on first access, not when the view model is built.
     */
    private val productDetailsSubject: PublishSubject<Resource<ProductState>> by lazy {
        PublishSubject.create<Resource<ProductState>>()
    }
    private val productStateObservable: n_2<Resource<ProductState>>
    private val checkoutSubject: PublishSubject<Resource<CheckoutState>> by lazy {
        PublishSubject.create<Resource<CheckoutState>>()
    }
    private val checkoutEvent: MutableLiveData<Event2<Resource<Checkout>>> = MutableLiveData()
    private val cartMessage: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    private val variantSubject: PublishSubject<ProductDetailsEvent> by lazy {
        PublishSubject.create<ProductDetailsEvent>()
    }
    private val variantObservable: n_2<ProductDetailsEvent>
    private val buttonSubject: PublishSubject<ProductDetailsEvent> by lazy {
        PublishSubject.create<ProductDetailsEvent>()
    }
    private val buttonObservable: n_2<ProductDetailsEvent>
    private val cartSubject: PublishSubject<ProductDetailsEvent> by lazy {
        PublishSubject.create<ProductDetailsEvent>()
    }
    private val productLiveData: z_2<EverydayReward>
    private val edrInfo = MutableLiveData<EdrInfo>()

    private var selectedVariant: VariantVO? = null
    val displayLabels: MutableLiveData<List<DisplayLabelVO>> = MutableLiveData()
    private var selectedOptions: List<String> = listOf()

    /**
     * Does nothing when no tracking info is set. A failed send is only logged, so tracking errors
     * never reach the screen.
     */
    private fun sendSalesForceData() {
        sfmcTrackingInfo?.let { info ->
            viewModelScope.launch {
                try {
                    salesForceRepository.sendTrackingInfo(info)
                } catch (e: Exception) {
                    Logger2.log(e.localizedMessage)
                }
            }
        }
    }

    /**
     * Sends ViewItem, screen view, SFMC events, the AppsFlyer content view and the PDP event, in
     * that order, for one bound product.
     */
    private fun bindProductDetails(it: ProductDetailsVO) {
        analyticsTracker.onEvent(AnalyticsEvent2.ViewItem(
            price = (it.pricing.salePrice?.price ?: BigDecimal.ZERO).toPriceDouble(),
            hasCoupon = !it.saleEventInfo?.couponCode.isNullOrEmpty(),
            list = listOf(it.toMap())
        ))

        analyticsTracker.onEvent(AnalyticsEvent2.ScreenViewEvent(
            screenName = it.sfmcTrackingInfo.url ?: "",
            screenClass = "ProductDetail",
        ))

        sendProductDetailsEvents(it)

        // toInt drops the fraction, so 19.99 becomes 19. A missing sale price gives 0.
        val value = it.pricing.salePrice?.price?.toInt() ?: 0

        trackAppsFlyerEvent(
            ContentViewAppsFlyerEvent(
                AppsFlyerEvent.buildParams(
                    price = value,
                    productId = it.dealId,
                    variants = selectedOptions,
                    null
                )
            )
        )

        analyticsTracker.onEvent(ScreenEvent.PdpEvent(
            dealId = it.dealId.toString(),
            title = it.title,
            pdpUrl = it.dealUrl,
            imageUrl = it.productImages.getOrNull(0)?.url,
            brandId = it.brandInfo?.navLink?.id?.toString(),
            brandName = it.brandInfo?.name,
            departmentId = it.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
            departmentName = it.shopMoreCategories?.firstOrNull()?.categoryName,
            salePrice = it.pricing.salePrice?.price?.toDouble(),
            wasPrice = it.pricing.wasPrice?.price?.toDouble(),
            contentLabels = it.displayLabel?.map { label -> label.text },
            inStock = it.isAvailable,
            stockLevel = it.stockLevel,
            overallRating = it.rating,
            passPointsCount = it.reviewCount,
            sellerId = it.sellerInfo?.navLink?.id?.toString(),
            sellerName = it.sellerInfo?.name,
            sellerLink = it.sellerInfo?.navLink?.url,
            sellerRating = it.sellerInfo?.rating?.badgeType,
            discountAmount = it.saleEventInfo ?.couponDiscountFixedValue
                ?.let { discount -> "$$discount" }
                    ?: it.saleEventInfo?.couponDiscountRate?.let { discount -> "$discount%" },
            discountCode = it.saleEventInfo?.couponCode,
            discountEndDate = it.saleEventInfo?.couponEndTime,
            discountMinValue = it.saleEventInfo?.couponMinCartValue?.toDouble(),
            shippingType = it.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
            everydayRewardDollars = productLiveData.f()?.edrDollars,
            shippingOfferAmount = it.shippingOfferInfo?.offerAmount?.toDouble(),
            shippingOfferMinimumSpent = it.shippingOfferInfo?.minimumAmount?.toDouble()
        ))
    }

    /**
     * Sends no event when the section is null or has no products. Each item carries its position
     * in the list.
     */
    private fun bindProductSection(productSection: ProductSection?) {
        val items = mutableListOf<Any>()

        if (productSection != null) {
            val products = productSection.products
            if (!products.isNullOrEmpty()) {
                products.forEachIndexed { i, product ->
                    items.add(product.buildAnalyticsParams(i))
                }

                analyticsTracker.onEvent(AnalyticsEvent2.ViewItemList(
                    itemListName = productSection.title.lowercase(Locale.getDefault()),
                    parentScreen = "n/a",
                    items = items
                ))
            }
        }
    }

    /**
     * Products that are not shippable always count as available. Shippable ones need a successful
     * freight result, and a missing result counts as unavailable.
     */
    private fun isFreightAvailable(it: ProductDetailsVO) = if (it.isShippable) {
        uiState.value.freight?.isSuccess == true
    } else {
        true
    }

    /**
     * True when the product has no variants, or when a variant has been selected.
     */
    private fun hasVariants(it: ProductDetailsVO) =
        it.variants.isEmpty() || selectedVariant != null

    /**
     * Does nothing while no checkout type is set.
     */
    private fun dispatchCheckoutType() {
        when (checkoutType) {
            is CheckoutType.AddToCart -> addToCart()
            is CheckoutType.BuyNow -> buyNow2()
        }
    }

    /**
     * Falls back to the product's own labels when no variant is given. Nothing is posted if
     * product details have not loaded yet.
     */
    private fun postSelectedImage(it: VariantVO?) {
        if (it != null) {
            displayLabels.postValue(it.saleLabelList)
        } else {
            detailsState.value.productDetails?.let { dd ->
                displayLabels.postValue(dd.displayLabel)
            }
        }
    }

    /**
     * Same fallback as the labels: variant rewards info first, then the product's, else nothing is
     * posted.
     */
    private fun postSelectedPrice(it: VariantVO?) {
        if (it != null) {
            edrInfo.postValue(it.edrInfo)
        } else {
            detailsState.value.productDetails?.let { dd ->
                edrInfo.postValue(dd.pricing.edrInfo)
            }
        }
    }

    /**
     * Uses the selected variant's sale price, then the product's, then zero. With a variant at
     * 12.50 and a product at 15.00, the result is 12.50.
     */
    private fun calculateDealPrice(it: ProductDetailsVO) =
        (
            selectedVariant?.dealPrice?.salePrice?.price ?: it.pricing.salePrice?.price
            ?: BigDecimal.ZERO
        ).toPriceDouble()

    private fun buildProductState(it: ProductDetailsVO) =
        ProductState(
            isFreightAvailable = isFreightAvailable(it),
            shippingValidationError = getShippingValidationError(),
            hasSelectedVariants = hasVariants(it)
        )

    /**
     * A selected variant's labels replace the product's labels; they are not merged. Only the
     * first PRESALE label is used.
     */
    private fun postPresaleLabel(it: ProductDetailsVO) {
        val variant = selectedVariant
        val labels = if (variant != null) variant.saleLabelList else it.displayLabel

        labels?.filter { label ->
            label.labelType == LabelType.PRESALE
        }?.takeIf { pl ->
            pl.isNotEmpty()
        }?.first()?.apply {
            // Assigned with value, not postValue, so this must run on the main thread.
            cartMessage.value = Pair(true, text)
        } ?: run {
            // Runs only when no PRESALE label exists, because apply returns the non-null label
            // otherwise.
            cartMessage.value = Pair(false, "")
        }
    }

    /**
     * Reports the page as loaded only once initialised is true.
     */
    private fun buildCheckoutState(it: ProductDetailsVO) =
        CheckoutState(
            isFreightAvailable = isFreightAvailable(it),
            shippingValidationError = getShippingValidationError(),
            hasSelectedVariants = hasVariants(it),
            isPdpLoadSuccess = initialised
        )
}
