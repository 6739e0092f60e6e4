package com.zaldedex.mydeal.features.productdetails

import androidx.lifecycle.B_2
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsLogger
import cart.CartRepository
import cartdetails.CartDetailsRepository
import cartmodel.CartSummary
import cartstate.CartState

import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.ShippingValidationErrorType
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.features.reviews.model.ProductReviewFilter
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO

import extensions.isDisabled
import featureflags.FeatureFlagManager

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import labels.DisplayLabelsRepository
import labels.DisplayLabelsResult
import productdata.ProductRepository
import reviews.repository.ProductReviewRepository
import app.ui.extensions.Resource
import result.ApiResult
import reviewsummary.ReviewSummaryRepository
import app.product.vo.EverydayReward
import rg.g_2
import rg.n_2
import session.SessionManager
import app.product.ProductDetailsState
import state.ProductReviewsState
import state.ShippingState
import app.wishlist.domain.WishlistRepository

@Suppress("TooManyFunctions")
class ProductDetailsViewModel @Inject constructor(
    private val reviewSummaryRepository: ReviewSummaryRepository,
    private val productRepository: ProductRepository,
    private val wishlistRepository: WishlistRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val cartRepository: CartRepository,
    private val displayLabelsRepository: DisplayLabelsRepository,
    private val cartDetailsRepository: CartDetailsRepository,
    private val productReviewRepository: ProductReviewRepository,
    private val preferences: PreferencesRepository,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FeatureFlagManager,
) : BaseAuthViewModel() {

    private var productRemarks: String? = null

    private var imagePath: String? = null

    private var selectedVariant: VariantVO? = null

    private val reviewsSite: String

    private val detailsState: MutableStateFlow<ProductDetailsState>

    private val uiState: MutableStateFlow<ShippingState>

    private val shippingState: StateFlow<ShippingState>

    private val reviewState: MutableStateFlow<ProductReviewsState>

    /** Option groups with the selected option name and the prices of their options. */
    private val variantOptions: B_2<List<Triple<VariantOption, String, Map<Option, BigDecimal>>>>

    /** Stock level paired with whether the quantity selector is shown. */
    private val quantityLiveData: B_2<Pair<Int, Boolean>>

    private val reviewLiveData: B_2<Pair<Float, Resource<List<Review>>>>

    /** Updated price when a variant has a different price. */
    private val dealPrice: B_2<DealPrice>

    private val everydayRewardUpdates: n_2<Resource<EverydayReward>>

    private val productDetailsEvents: n_2<ProductDetailsEvent>

    private val cartState: androidx.lifecycle.z_2<CartState>

    private val edrInfo: B_2<EdrInfo>

    private val displayLabels: B_2<List<DisplayLabelVO>>

    private val displayLabelsResults: g_2<DisplayLabelsResult>

    private val selectedOptionIndexes: List<Int>

    private val quantityUpdates: g_2<Int>

    private val cartSummary: androidx.lifecycle.y_2<CartSummary>

    /** Variants keyed by single option names and by keys of option combinations. */
    private val variantCache: MutableMap<String, VariantVO>

    /** Review data per star rating. */
    private val ratingsByStar: MutableMap<Float, Triple<String, List<Review>, Boolean>>

    // region Variant selection helpers

    private fun updatePriceForVariant(selectedVariant: VariantVO?) {
        val originalPrice = detailsState.value.productDetails?.dealPrice
        // Nothing is posted when the product has no deal price. A variant without its own price
        // uses the product's price.
        originalPrice?.let {
            if (selectedVariant != null) {
                dealPrice.m(selectedVariant.dealPrice ?: originalPrice)
            } else {
                dealPrice.m(originalPrice)
            }
        }
    }

    /** Builds the lookup key of an option combination from its sorted option names. */
    private fun List<Option>.createOptionKey(): String {
        // Sorting makes the key independent of the order the options were picked in. joinToString
        // uses its default ", " separator.
        return sortedBy { it.name }.joinToString { it.name }
    }

    private fun updateSelectedVariantState() {
        selectedVariant?.let {
            detailsState.value = detailsState.value.copy(
                imageUrl = it.imageUrl,
                dealPrice = it.dealPrice?.salePrice,
            )
        }
    }

    private fun indexVariantsByOptions(variants: List<VariantVO>) {
        // The cache is cleared so variants of a previously indexed list cannot be matched.
        variantCache.clear()

        for (variant in variants) {
            // A variant without a first option is not indexed at all.
            val opt1 = variant.firstOption ?: continue
            // Single names are shared between variants, so a later variant overwrites an earlier
            // one under the same name.
            variantCache[opt1.name] = variant

            val opt2 = variant.secondOption
            if (opt2 != null) {
                variantCache[opt2.name] = variant
                // Pairs are indexed too, so a partial selection of two out of three groups still
                // resolves to a variant.
                variantCache[listOf(opt1, opt2).createOptionKey()] = variant

                val opt3 = variant.thirdOption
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
        val product = detailsState.value.productDetails ?: return

        // If no option groups have been posted, this counts as all available. Any group with an
        // empty selected name hides the quantity selector.
        val hasAllGroupsAvailable =
            variantOptions.f()?.all { it.second.isNotEmpty() } ?: true

        val stockLevel = selectedVariant?.stockLevel
            ?: product.stockLevel

        val showQuantity = hasAllGroupsAvailable && product.stockLevel != 0

        quantityLiveData.o(stockLevel to showQuantity)
    }

    /**
     * Selects the variant matching the selected option names. While an option is still unselected,
     * the first in-stock variant is taken.
     */
    private fun findSelectedVariant(selectedOptions: List<String>) {
        // An empty name marks an option group with nothing chosen yet, so no full combination key
        // can be built.
        val intention = selectedOptions.any { it.isEmpty() }

        val optionsFiltered = variantCache.filter { it.value.isInStock }

        val optionsFilteredKeys = optionsFiltered.keys

        selectedVariant = if (intention) {
            if (optionsFilteredKeys.isNotEmpty()) {
                // The first in-stock entry in the cache's iteration order is taken. If no cached
                // variant is in stock, the selection becomes null.
                variantCache[optionsFilteredKeys.first()]
            } else {
                null
            }
        } else {
            // This key must match createOptionKey: names sorted and joined with ", ". For example,
            // "Red" and "Large" give "Large, Red". A lone name looks up the single-option entry.
            variantCache[selectedOptions.sortedBy { it }.joinToString { it }]
        }

        // The price is updated before the detail state, image and price are posted for the new
        // selection. A null selection falls back to the product's own price.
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
        if (isDisabled(featureFlagManager.customerImagesFlag())) {
            return null
        }
        // This requests 5 reviews starting at 0, sorted most recent first.
        return when (
            val result = productReviewRepository.getProductReviews(
                reviewsSite,
                productId,
                5,
                0,
                ProductReviewFilter.Default,
                ProductReviewSort.MOST_RECENT,
            )
        ) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> {
                oj.a_2.a.c(result.throwable.message)
                null
            }
        }
    }

    /**
     * Fetch the review summary of the product together with its customer images and update the
     * review state.
     */
    private fun fetchProductReview(productId: String) {
        // The old summary and error are cleared before the request. The gallery is kept until a
        // successful response replaces it.
        reviewState.update { it.copy(isLoading = true, summary = null, error = null) }
        viewModelScope.launch {
            when (val result = productReviewRepository.getProductReviewSummary(reviewsSite, productId)) {
                is ApiResult.Success -> {
                    // Customer images are fetched only after the summary succeeds. If they are
                    // missing, the summary is still shown, with an empty gallery and hasMore
                    // false.
                    val page = fetchCustomerImages(productId)

                    val photos = page?.reviews?.flatMap { it.photos } ?: emptyList()

                    reviewState.update {
                        it.copy(
                            isLoading = false,
                            summary = result.data,
                            gallery = photos,
                            hasMore = page?.pageInfo?.hasNextPage == true,
                            error = null,
                        )
                    }
                }
                is ApiResult.Error -> reviewState.update {
                    it.copy(isLoading = false, summary = null, error = result.throwable)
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
        // Errors from the repository are replaced by reviewSummaryFallback. The error callback
        // handles anything still raised downstream.
        reviewSummaryRepository.getReviewSummary(page)
            .onErrorReturn { reviewSummaryFallback(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { summary ->
                    ratingsByStar.clear()

                    // Only the 5-star slot is filled after the clear. Missing reviews become an
                    // empty id, an empty list and no "view more".
                    ratingsByStar[5f] = Triple(
                        summary.reviews?.dealId ?: "",
                        summary.reviews?.reviews ?: emptyList(),
                        summary.reviews?.flagViewMore ?: false,
                    )

                    reviewSummary.o(summary)
                },
                { error ->
                    handleError(
                        error,
                        { oj.a_2.a.c(error.message) },
                        { loadProductReview(page) },
                    )
                },
            )
            .addTo(disposables)
    }

    private fun reviewSummaryFallback(it: Throwable): ReviewSummary {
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

    private fun getCartDetails() {
        cartDetailsRepository.getCartDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { }
            .subscribeBy(onError = {}, onSuccess = {})
            .addTo(disposables)
    }

    // endregion

    // region Data transforms & validation helpers

    /** Determines validation error type for shipping eligibility UI. */
    private fun getShippingValidationError(): ShippingValidationErrorType {
        val productDetails = detailsState.value.productDetails
        val canPrecalculate = productDetails?.canPrecalculateFreight == true

        // NONE is returned when freight cannot be precalculated, including when product details
        // are not loaded yet.
        return if (canPrecalculate) {
            when {
                // The order of these checks matters. A failed freight result wins over any
                // suggestion state.
                uiState.value.freight?.isSuccess == false ->
                    ShippingValidationErrorType.INVALID

                // A typed query with no suggestions is INVALID, and this is checked before
                // HAS_SUGGESTIONS.
                uiState.value.postalSuburbQuery.isNotBlank() &&
                    uiState.value.postalSuggestions.isEmpty() ->
                    ShippingValidationErrorType.INVALID

                uiState.value.postalSuggestions.isNotEmpty() ->
                    ShippingValidationErrorType.HAS_SUGGESTIONS

                else ->
                    ShippingValidationErrorType.DEFAULT
            }
        } else {
            ShippingValidationErrorType.NONE
        }
    }

    // endregion
}
