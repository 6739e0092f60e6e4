package com.zaldedex.mydeal.features.productdetails

import app.analytics.dispatch.AnalyticsListener
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import cart.CartRepository
import app.cart.model.CartService
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event2
import deal.DealRepository
import analytics.appsflyer.AppsFlyerEvent
import feature.FeatureAuthority
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import product.ProductRepository
import purchase.AddToCartState
import purchase.BuyNowState
import app.ui.extensions.Resource
import salesforce.SalesForceRepository
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import uimodel.ProductDetailsUiModel
import app.wishlist.domain.WishlistRepository

class ProductDetailsViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val dealRepository: DealRepository,
    private val checkoutRepository: CartRepository,
    private val authRepository: AuthRepository,
    private val salesForceRepository: SalesForceRepository,
    private val wishlistRepository: WishlistRepository,
    private val cartService: CartService,
    private val analyticsTracker: AnalyticsListener,
    private val featureAuthority: FeatureAuthority
) : BaseAuthViewModel() {

    private val detailsState: MutableStateFlow<ProductDetailsState> =
        MutableStateFlow(ProductDetailsState())

    private val uiState: MutableStateFlow<ProductDetailsShippingUiState> =
        MutableStateFlow(ProductDetailsShippingUiState())

    private var productSlug: String? = null
    private var sfmcTrackingInfo: SfmcTrackingInfo? = null

    /**
     * Keys are option ids for single-group products and toVariantKey() values for combinations of
     * options.
     */
    private val variantCache: MutableMap<String, VariantVO> = hashMapOf()
    private val variantOptions: MutableLiveData<List<Triple<VariantOption, String, Map<Option, BigDecimal?>>>> =
        MutableLiveData()
    private val notifyMeState: MutableLiveData<Boolean> = MutableLiveData()
    private val cartState: Observable<Resource<AddToCartState>>
    private val dealState: MutableLiveData<Event2<Resource<Checkout>>> = MutableLiveData()
    private val cartMessage: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    private val productDetailsEvents: Observable<ProductDetailsEvent>

    private val productLiveData: MediatorLiveData<ProductDetailsUiModel> = MediatorLiveData()
    /**
     * Each rating maps to its next pagination token, the reviews loaded so far, and whether more
     * pages can be loaded.
     */
    private val reviewsByRating: MutableMap<Float, Triple<String, List<Review>, Boolean>> =
        hashMapOf()
    private val starRatings: List<Int>
    private val ratingFilter: rg.g_2<Int>
    private var selectedOptionIds: List<String> = emptyList()
    private val edrInfo: MutableLiveData<EdrInfo> = MutableLiveData()
    private val displayLabels: MutableLiveData<List<DisplayLabelVO>> = MutableLiveData()

    fun onVariantOptionSelected(variant: VariantOption?, option: Option?) {
        val productDetails = detailsState.value.productDetails ?: return
        val currentOptions = variantOptions.value
        val updatedOptions: List<Triple<VariantOption, String, Map<Option, BigDecimal?>>>? =
            if (currentOptions == null) {
                // First build: price each option and preselect the values of the default variant
                productDetails.variantOptions.mapIndexed { index, variantOption ->
                    val position = index + 1
                    val prices = LinkedHashMap<Option, BigDecimal?>()
                    for (variantValue in variantOption.options) {
                        // With a single option group, each option is one variant, so it takes that
                        // variant's deal price or falls back to the product's deal price. With
                        // more groups, no price is known until more options are chosen, so ZERO is
                        // used.
                        prices[variantValue] = if (productDetails.variantOptions.size == 1) {
                            variantCache[variantValue.id]?.dealPrice?.pricing?.dollarAmount
                                ?: productDetails.dealPrice.pricing?.dollarAmount
                        } else {
                            BigDecimal.ZERO
                        }
                    }
                    val defaultKeys = variantCache.filterValues { it.isDefault }.keys
                    // An explicit option id takes precedence. Otherwise groups 1 to 3 take option1
                    // to option3 of the first default variant. Later groups, or a product without
                    // a default variant, start unselected ("").
                    val selectedId = option?.id ?: if (defaultKeys.isNotEmpty()) {
                        when (position) {
                            1 -> variantCache[defaultKeys.first()]?.option1?.id ?: ""
                            2 -> variantCache[defaultKeys.first()]?.option2?.id ?: ""
                            3 -> variantCache[defaultKeys.first()]?.option3?.id ?: ""
                            else -> ""
                        }
                    } else {
                        ""
                    }
                    Triple(variantOption, selectedId, prices)
                }
            } else if (variant != null) {
                // If the variant is not in the current list, no selection changes, but the other
                // groups are still repriced.
                val selectedTriple = currentOptions.find { it.first == variant }
                val selectedIndex = currentOptions.indexOf(selectedTriple)
                val optionList = currentOptions.toMutableList()
                if (selectedTriple != null) {
                    optionList.removeAt(selectedIndex)
                    // The group keeps its position in the list. An empty id marks the group as
                    // unselected, which happens when option is null.
                    optionList.add(selectedIndex, selectedTriple.copy(second = option?.id ?: ""))
                }
                val otherOptions = optionList.filter { it.first != variant }
                val lastIndex = productDetails.variantOptions.size - 1
                val selectedCount = optionList.filter { it.second.isNotEmpty() }.size
                // Reprice the other variant options against the options selected so far
                for (triple in otherOptions) {
                    // Each triple is replaced at its own index, so the groups keep their display
                    // order.
                    val index = optionList.indexOf(triple)
                    val prices = LinkedHashMap<Option, BigDecimal?>()
                    for (variantValue in triple.first.options) {
                        val selectedOptions = optionList
                            .filter { it.second.isNotEmpty() }
                            .filter { it.first != triple.first }
                            .mapNotNull { selected -> selected.first.options.find { it.id == selected.second } }
                            .toMutableList()
                        selectedOptions.add(variantValue)
                        // The key combines the options chosen in the other groups with this
                        // candidate. If no cached variant matches that combination, the candidate
                        // gets no entry in the prices map.
                        val variantVO = variantCache[selectedOptions.toVariantKey()]
                        if (variantVO != null) {
                            prices[variantValue] =
                                if (selectedCount >= lastIndex && (triple.second.isBlank() || selectedCount != lastIndex)) {
                                    // A null price marks a combination that is unavailable or has
                                    // no stock.
                                    if (variantVO.isAvailable && variantVO.quantity > 0) {
                                        variantVO.dealPrice?.pricing?.dollarAmount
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
                // A call with no variant after the first build changes nothing, and none of the
                // update steps run.
                null
            }
        if (updatedOptions != null) {
            // Options are stored first; the selection, variant, pricing and details are then
            // refreshed in this order.
            variantOptions.value = updatedOptions
            updateSelectedOptions(updatedOptions.map { it.second })
            updateSelectedVariant()
            updatePricing()
            updateProductDetails(productDetails)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchWishlist() {
        // The result is discarded. The call only triggers the fetch, and errors are swallowed.
        wishlistRepository.getDeals()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {}
            )
    }

    override fun onRestoreState(savedState: Bundle?) {}

    fun getCartState(): Observable<Resource<AddToCartState>> {
        return cartState
    }

    fun getProductDetailsEvents(): Observable<ProductDetailsEvent> {
        return productDetailsEvents
    }

    fun getBuyNowState(): Observable<Resource<BuyNowState>> {
        return _buyNowState
    }

    fun loadReviews(rating: Float) {
        val productDetails = detailsState.value.productDetails ?: return
        // An empty token requests the first page. Later calls reuse the token stored for this
        // rating to fetch the next page.
        val paginationToken = reviewsByRating[rating]?.first ?: ""

        productRepository.getReviews(productDetails.dealId, paginationToken, rating.toInt())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                reviewsState.value = rating to Resource.Loading
            }
            .subscribe(
                {
                    // The new page is appended to the reviews already loaded for this rating. The
                    // full accumulated list is published, not just the new page.
                    val data = reviewsByRating[rating]?.second.orEmpty()
                        .toMutableList()
                    data.addAll(it.reviews)
                    reviewsByRating[rating] =
                        Triple(it.paginationToken, data.toList(), it.flagViewMore)
                    reviewsState.value = rating to Resource.Success(data.toList())
                },
                {
                    reviewsState.value = rating to Resource.Failure(it)
                }
            )
            .addTo(disposables)
    }

    fun getRatingFilterSubject(): rg.g_2<Int> {
        return ratingFilter
    }

    fun getStarRatings() = starRatings
    fun getDisplayLabels(): LiveData<List<DisplayLabelVO>> = displayLabels

    fun trackAppsFlyerEvent(appsFlyerEvent: AppsFlyerEvent) {
        analyticsTracker.track(appsFlyerEvent)
    }

    fun getEdrInfo(): EdrInfo? = edrInfo.value

    fun notifyMe(email: String) {
        val productDetails = detailsState.value.productDetails ?: return
        dealRepository.notifyMe(email, productDetails.dealId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    this@ProductDetailsViewModel.notifyMeState.value = it
                },
                {
                    // A failed request is reported the same way as a false result.
                    this@ProductDetailsViewModel.notifyMeState.value = false
                }
            )
            .addTo(disposables)
    }

    fun getProductLiveData(): LiveData<ProductDetailsUiModel> = productLiveData

    fun getInitialPostCode() {
        productRepository
            .getInitialPostCode()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.postalSuburbId != -1L) {
                        uiState.value = uiState.value.copy(
                            postalSuburbQuery = it.label,
                            isPostalSuburbSelected = true,
                            selectedPostalSuburb = it,
                            initialPostalSuburb = it
                        )
                        val productDetails = productDetailsState.value.productDetails
                        // Freight is calculated straight away only when the product allows
                        // precalculation and is sold out.
                        if (productDetails != null && productDetails.canPrecalculateFreight && productDetails.isSoldOut) {
                            selectPostalSuburb(it)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun getNotifyMeState(): LiveData<Boolean> {
        return notifyMeState
    }

    fun onEdrLinked() {
        viewModelScope.launch {
            val productDetails = detailsState.value.productDetails ?: return@launch

            try {
                // A failure is logged and the EDR pricing is left unchanged. postValue is used
                // because this runs inside a coroutine.
                val dealPriceStock = dealRepository.getDealPriceStock(productDetails.dealId.toInt())
                edrPricingState.postValue(dealPriceStock.dealPrice.edrPricing)
            } catch (e: Exception) {
                oj.a_2.a.d(e)
            }
        }
    }

    fun getCheckoutState(): LiveData<Event2<Resource<Checkout>>> {
        return dealState
    }

    fun autoApplySuburb() {
        uiState.value.apply {
            // A suburb is picked automatically only when the query is non-blank and exactly one
            // suggestion matches.
            if (postalSuburbQuery.isBlank().not() && postalSuggestions.size == 1) {
                postalSuggestions.firstOrNull()?.let {
                    selectPostalSuburb(it)
                }
            }
        }
    }

    fun getOutOfStockState(): LiveData<Pair<Boolean, String>> {
        return cartMessage
    }
}
