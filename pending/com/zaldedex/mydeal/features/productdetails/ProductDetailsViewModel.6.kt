package com.zaldedex.mydeal.features.productdetails

import Rg.i_2
import app.analytics.dispatch.AnalyticsListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import authlocal.AuthLocalSourceBridge
import cart.CartRepository
import app.cart.model.CartService
import catalog.ProductRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import com.zaldedex.mydeal.utils.Event2
import app.repository2.ProductDetailsRepository
import features.FeatureAuthority
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import labels.LabelRepository
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import app.ui.extensions.Resource
import app.product.vo.EverydayReward
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository

class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val labelRepository: LabelRepository,
    private val productDetailsRepository: ProductDetailsRepository,
    private val cartRepository: CartRepository,
    private val authRepository: AuthRepository,
    private val authLocalSource: AuthLocalSourceBridge,
    private val wishlistRepository: WishlistRepository,
    private val cartService: CartService,
    private val analyticsTracker: AnalyticsListener,
    private val featureAuthority: FeatureAuthority,
    private val productCode: String,
    private val dispatcher: CoroutineDispatcher,
    private val actionSubject: vi.c_2<ProductDetailsEvent>,
    private val detailsState: MutableStateFlow<ProductDetailsState>,
    private val uiState: MutableStateFlow<ProductDetailsShippingUiState>,
    private val effects: vi.h_2<ProductReviewsUiState>,
    private val quantity: MutableLiveData<Int>,
    private val reviewSummary: MutableLiveData<ReviewSummary>,
    private val dealPrice: MutableLiveData<DealPrice>,
    private val cartMessage: MutableLiveData<Pair<@JvmSuppressWildcards Boolean, String>>,
    private val buttonSubject: i_2,
    private val productLiveData: LiveData<EverydayReward>,
    private val cartDetailsSubject: rg.g_2<DealIdWishlist>,
    private val selectedOptionIndexes: MutableList<Int>,
) : BaseAuthViewModel() {

    private var cachedProductId: String? = null
    private var productSlug: String? = null
    private var initialised = false
    private var selectedVariant: VariantVO? = null

    fun checkout(buyNowCartId: String?) {
        // The subscription is added to disposables, so it ends when they are cleared.
        cartRepository.getCart()
            .flatMap {
                // A null buyNowCartId throws inside flatMap, so it reaches handleError instead of
                // the caller. A retry passes the same null and fails again. The cart value is not
                // used here; a getCart failure still stops checkout.
                checkoutRepository.getCheckout(
                    buyNowCartId ?: throw NullPointerException("Cart Id not found")
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { checkoutLiveData.value = Event2(Resource.Success(it)) },
                { error ->
                    handleError(
                        error,
                        { checkoutLiveData.value = Event2(Resource.Error(error)) },
                        { checkout(buyNowCartId) }
                    )
                }
            )
            .addTo(disposables)
    }

    fun setQueryAndSortKey(queryId: String?, sortKey: String?) {
        cachedProductId = queryId
        productSlug = sortKey
    }

    fun setInitialised(value: Boolean) {
        initialised = value
    }

    fun isInitialised(): Boolean = initialised

    fun showMessage(msg: String) {
        // Also clears loading, so the message does not appear under a spinner.
        uiState.value = uiState.value.copy(msg = msg, loading = false)
    }

    fun canAddToCart(): Boolean {
        // Returns false while details have not loaded.
        return detailsState.value.details?.let { details ->
            // Shippable products also need a successful freight estimate
            val freightReady = if (details.isShippable) {
                // A freight estimate that is null, meaning none has been requested yet, counts as
                // not ready, the same as a failed one.
                uiState.value.freight?.isSuccess == true
            } else {
                true
            }
            val variantsReady = hasVariants(details)
            freightReady && variantsReady
        } ?: false
    }

    /**
     * SOLD_OUT is purchasable only when getNavLink() returns a value, UNAVAILABLE always is, and
     * every other status is not.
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
        // Both calls must succeed: a failed wishlist fetch fails the whole load the same way a
        // failed details fetch does, and the retry repeats both with the same arguments. The
        // doOnSubscribe below runs on the subscribing thread whatever observeOn says, so isLoading
        // is set before any network work starts.
        Single.zip(
            productDetailsRepository.getProductDetails(productId, categoryId, simpleId, query, sort, quantity),
            wishlistRepository.getWishlist(),
            { details, wishlist -> Pair(details, wishlist) }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.computation())
            .map { (details, wishlist) -> details.toProductDetailsVO(wishlist) }
            .doOnSuccess { loadedDetails ->
                breadcrumbs = loadedDetails.breadcrumbs?.map { it.name } ?: emptyList()
                // Titles and contents are sorted separately by the same key, so each index refers
                // to the same tab in both lists. sortedBy is stable, so tabs with equal positions
                // keep their input order in both. Content parts are joined with no separator.
                val tabContents = loadedDetails.informationTabs
                    .sortedBy { it.position }
                    .map { tab -> tab.contents.joinToString("") { it.content } }
                val tabTitles = loadedDetails.informationTabs
                    .sortedBy { it.position }
                    .map { it.title }
                detailsState.value = detailsState.value.copy(tabTitles = tabTitles, tabContents = tabContents)
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { detailsState.value = detailsState.value.copy(isLoading = true) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { detailsState.value = detailsState.value.copy(isLoading = false, error = it) },
                        { loadProductDetails(productId, simpleId, categoryId, query, sort, quantity) }
                    )
                },
                onSuccess = { details ->
                    sfmcTrackingInfo = details.sfmcTrackingInfo
                    detailsState.value = detailsState.value.copy(isLoading = false, details = details)
                    viewModelScope.launch {
                        // Tracking runs in viewModelScope, so the rest of onSuccess does not wait
                        // for it, and it is cancelled when the ViewModel is cleared.
                        analyticsTracker.trackProductView(details)
                    }
                    ratingsByStar.clear()
                    updateVariants(details.variants)
                    selectVariant()
                    setSection(details.primarySection)
                    setSection(details.secondarySection)
                    setProductDetails(details)
                    if (featureAuthority.isEnabled()) {
                        // With the feature on, only products that have variants select a product
                        // id. With it off, the URL is always set from the productId argument.
                        if (details.variantCount > 0) {
                            selectProductId(details.productId.toString())
                        }
                    } else {
                        setUrl(productId)
                    }
                    edrInfoLiveData.postValue(details.edr.info)
                    clearSelectedVariantIdsModel()
                    loadRelatedData()
                    setReviewSubject(details)
                }
            )
            .addTo(disposables)
    }

    fun clearSelectedVariantIds() {
        // The list is injected and cleared in place, so anything else holding it sees it emptied.
        selectedOptionIndexes.clear()
    }

    fun setVariantSheetVisible(showSheet: Boolean) {
        detailsState.value = detailsState.value.copy(showSheet = showSheet)
    }

    fun loadProductDetailsViaUrl(url: String) {
        Single.zip(
            productDetailsRepository.getProductDetailsByUrl(url),
            wishlistRepository.getWishlist(),
            { details, wishlist -> Pair(details, wishlist) }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.computation())
            .map { (details, wishlist) -> details.toProductDetailsVO(wishlist) }
            .doOnSuccess { loadedDetails ->
                breadcrumbs = loadedDetails.breadcrumbs?.map { it.name } ?: emptyList()
                val tabContents = loadedDetails.informationTabs
                    .sortedBy { it.position }
                    .map { tab -> tab.contents.joinToString("") { it.content } }
                val tabTitles = loadedDetails.informationTabs
                    .sortedBy { it.position }
                    .map { it.title }
                detailsState.value = detailsState.value.copy(tabTitles = tabTitles, tabContents = tabContents)
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { detailsState.value = detailsState.value.copy(isLoading = true) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { detailsState.value = detailsState.value.copy(isLoading = false, error = it) },
                        { loadProductDetailsViaUrl(url) }
                    )
                },
                onSuccess = { details ->
                    if (featureAuthority.isEnabled()) {
                        if (details.variantCount > 0) {
                            selectProductId(details.productId.toString())
                        }
                    } else {
                        // There is no productId argument on the URL path, so the id comes from the
                        // loaded details.
                        setUrl(details.productId.toInt())
                    }
                    clearSelectedVariantIdsModel()
                    detailsState.value = detailsState.value.copy(isLoading = false, details = details)
                    viewModelScope.launch {
                        analyticsTracker.trackProductView(details)
                    }
                    ratingsByStar.clear()
                    updateVariants(details.variants)
                    selectVariant()
                    edrInfoLiveData.postValue(details.edr.info)
                    onVariantSelected(selectedVariant)
                    setReviewSubject(details)
                }
            )
            .addTo(disposables)
    }

    fun setQuantity(quantity: Int) {
        // Assigning LiveData.value must happen on the main thread.
        this.quantity.value = quantity
        val details = detailsState.value.details
        // A new quantity changes the freight estimate for shippable products
        if (details != null && details.isShippable && !details.isFreightFree && selectedVariant != null) {
            val postalSuburb = uiState.value.selectedPostalSuburb
            if (postalSuburb != null) {
                updateDeliveryArea(postalSuburb)
            }
        }
    }
}
