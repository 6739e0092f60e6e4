/*
 * Drives a product reviews screen. It loads a review summary, a feature-flagged strip of customer
 * images and pages of reviews from the repository, and publishes everything through one StateFlow
 * of ProductReviewsUiState. Filter and sort choices live in private mutable fields that setFilter,
 * setSort and setReviewsWithImagesOnly change, and every later review request reads them. Loading
 * a summary chains into the image and first-page requests, and each next page continues from the
 * last loaded page's offset. Error types decide what handleError may retry, and the count helpers
 * map raw totals through the summary for the active filter.
 */
package com.zaldedex.mydeal.features.productreviews

import app.analytics.TrackingEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import app.analytics3.AnalyticsTracker
import extensions.isTrue
import featureflags.FeatureAuthority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import productreviews.ProductReviewsError
import productreviews.ProductReviewsFragmentArgs
import productreviews.ProductReviewsUiState
import app.result.Result2
import reviews.repository.ProductReviewRepository
import app.analytics.dispatch.AnalyticsListener
import app.ui.models.RadioOption

class ProductReviewsViewModel(
    private val reviewsRepository: ProductReviewRepository,
    private val solraRenRepository: AnalyticsTracker,
    private val bvProductIdPrefix: String,
    private val featureAuthority: FeatureAuthority,
    private val eventTracker: AnalyticsListener,
) : BaseViewModel() {

    // Immutable ui state hoisting
    private val _uiState = MutableStateFlow(ProductReviewsUiState())
    val uiState = _uiState.asStateFlow()

    companion object

    /**
     * Page size for the first page and for each next page; customer images use their own fixed
     * limit of five.
     */
    private val pageLimit = 5
    /**
     * Every successfully loaded page, in order. The initial page resets it, and the last entry
     * supplies hasMore and nextOffset for paging.
     */
    private val loadedPages: MutableList<ProductReviewsPage> = mutableListOf()
    /**
     * Holds at most one rating entry, plus ReviewFilter.AllReviews when setReviewsWithImagesOnly
     * has switched it on; setFilter replaces only the rating entry.
     */
    private var activeFilters: MutableSet<ReviewFilter> = mutableSetOf(ReviewFilter.UnratedReviews)
    /**
     * Changed only by setSort; a new order applies from the next review request.
     */
    private var sortOrder: ProductReviewSort = ProductReviewSort.MOST_RECENT

    override fun loadData(bundle: Bundle?) {
        // not implemented
    }

    /**
     * Clears any error whenever loading starts or ends, so a retry hides the previous error.
     */
    private fun setLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading,
                error = null
            )
        }
    }

    /**
     * Also ends loading, so the screen shows the error instead of a spinner.
     */
    fun setError(productReviewsError: ProductReviewsError?) {
        _uiState.update {
            it.copy(
                isLoading = false,
                error = productReviewsError
            )
        }
    }

    /**
     * Leaves isLoading untouched; callers switch it off themselves.
     */
    private fun setSummary(productReviewSummary: ProductReviewSummary) {
        _uiState.update {
            it.copy(
                error = null,
                productReviewSummary = productReviewSummary
            )
        }
    }

    /**
     * Only on success does this start the image and first-page loads. On failure nothing else is
     * requested, and the error carries ERROR_REVIEW_SUMMARY so handleError can retry it.
     */
    fun fetchReviewSummary(productId: String) = viewModelScope.launch {
        setLoading(true)
        reviewsRepository.getProductReviewDisplay(bvProductIdPrefix, productId, 1).apply {
            when (this) {
                is Result2.Success -> {
                    setSummary(data)
                    setLoading(false)
                    fetchCustomerImages(productId)
                    // Without refresh this is skipped when pages already exist, so a repeated
                    // summary load does not reset the list.
                    fetchReviewsInitialPage(productId)
                }
                is Result2.Error -> setError(
                    ProductReviewsError(
                        ProductReviewErrorType.ERROR_REVIEW_SUMMARY,
                        error
                    )
                )
            }
        }
    }

    /**
     * Returns at once unless the feature flag is true. The request ignores activeFilters and
     * sortOrder and always asks for the five newest reviews under ReviewFilter.AllReviews.
     */
    private fun fetchCustomerImages(productId: String) = viewModelScope.launch {
        if (featureAuthority.isCustomerImagesEnabled().isTrue().not()) {
            return@launch
        }

        reviewsRepository.getFilteredProductReviews(
            prefix = bvProductIdPrefix,
            productId = productId,
            limit = 5,
            offset = 0,
            filter = ReviewFilter.AllReviews,
            sort = ProductReviewSort.MOST_RECENT
        ).apply {
            when (this) {
                is Result2.Success -> {
                    // Photos from the returned reviews are joined into one list; reviews with 2, 0
                    // and 3 photos give 5 images. hasMore decides whether a view-more entry is
                    // offered.
                    _uiState.update {
                        it.copy(
                            customerImages = data.reviews.flatMap { it.photos },
                            showCustomerImagesViewMore = data.info.hasMore
                        )
                    }
                }
                is Result2.Error -> {
                    // A failure is only logged and leaves the ui state as it was.
                    Timber.e(error.message)
                }
            }
        }
    }

    /**
     * Loads offset 0 with the current filters and sort and replaces all loaded pages.
     * selectedRating and selectedSort are written to the state only after success, so a failed
     * change keeps the previous selection. onComplete runs only on failure and serves as the
     * caller's rollback.
     */
    fun fetchReviewsInitialPage(
        productId: String,
        refresh: Boolean = false,
        selectedRating: RadioOption? = null,
        selectedSort: RadioOption? = null,
        onComplete: (() -> Unit)? = null
    ) = viewModelScope.launch {
        // Skips the reload when a list already exists, unless refresh is set.
        if (loadedPages.isNotEmpty() && refresh.not()) return@launch

        setLoading(true)
        reviewsRepository.getProductReviews(
            prefix = bvProductIdPrefix,
            productId = productId,
            limit = pageLimit,
            offset = 0,
            filters = activeFilters,
            sort = sortOrder
        ).apply {
            when (this) {
                is Result2.Success -> {
                    loadedPages.clear()
                    loadedPages.add(data)
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = null,
                            reviews = data.reviews,
                            pageInfo = data.info
                        )
                    }
                    if (null != selectedRating) {
                        _uiState.update {
                            it.copy(selectedRating = selectedRating)
                        }
                    }
                    if (null != selectedSort) {
                        _uiState.update {
                            it.copy(selectedSort = selectedSort)
                        }
                    }
                }
                is Result2.Error -> {
                    // A failure after a user choice gets the no-retry type, which handleError
                    // ignores; a plain first load gets ERROR_REVIEW_INITIAL_PAGE, which it
                    // retries.
                    val errorType = if (null != selectedRating || null != selectedSort) {
                        ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY
                    } else {
                        ProductReviewErrorType.ERROR_REVIEW_INITIAL_PAGE
                    }
                    setError(
                        ProductReviewsError(
                            errorType,
                            error
                        )
                    )
                    onComplete?.invoke()
                }
            }
        }
    }

    /**
     * Needs a loaded initial page, since last() throws on an empty list. With nextOffset 5 and
     * pageLimit 5 it asks for offset 5 and appends up to five more reviews to the shown list.
     */
    fun fetchReviewsNextPage(productId: String) = viewModelScope.launch {
        // Stops once the last page reports no more results.
        if (loadedPages.last().info.hasMore.not()) return@launch

        val nextOffset = loadedPages.last().info.nextOffset

        setLoading(true)
        reviewsRepository.getProductReviews(
            prefix = bvProductIdPrefix,
            productId = productId,
            limit = pageLimit,
            offset = nextOffset,
            filters = activeFilters,
            sort = sortOrder
        ).apply {
            when (this) {
                is Result2.Success -> {
                    loadedPages.add(data)
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = null,
                            reviews = it.reviews + data.reviews,
                            pageInfo = data.info
                        )
                    }
                }
                is Result2.Error -> {
                    // Paging errors use the no-retry type, so handleError does nothing for them.
                    setError(
                        ProductReviewsError(
                            ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY,
                            error
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads both feature flags into the state first. A summary passed in is reused and the image
     * and first-page loads start directly; otherwise fetchReviewSummary chains those loads after
     * its own request.
     */
    fun refresh(productId: String, summary: ProductReviewSummary?) {
        _uiState.update {
            it.copy(
                showCustomerImages = featureAuthority.isCustomerImagesEnabled().isTrue(),
                showReviewCardImages = featureAuthority.isReviewCardImagesEnabled().isTrue()
            )
        }
        if (null != summary) {
            setSummary(summary)
            fetchCustomerImages(productId)
            fetchReviewsInitialPage(productId)
        } else {
            fetchReviewSummary(productId)
        }
    }

    /**
     * Only these two types trigger a new request; ERROR_REVIEW_PAGE_NO_RETRY and any other type
     * fall through.
     */
    fun handleError(type: ProductReviewErrorType, productId: String) {
        when (type) {
            ProductReviewErrorType.ERROR_REVIEW_SUMMARY -> fetchReviewSummary(productId)
            ProductReviewErrorType.ERROR_REVIEW_INITIAL_PAGE -> fetchReviewsInitialPage(productId)
            else -> { /* Ignore */ }
        }
    }

    /**
     * Reports the screen to both trackers; the screen-view event carries the product id and the
     * scenario value from the navigation arguments.
     */
    fun onScreenOpened(args: ProductReviewsFragmentArgs) {
        solraRenRepository.track(CheckoutState.Help)
        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(
                "ReviewScreen",
                "ReviewScreen",
                "ProductReviewsFragment",
                mapOf(
                    "productID" to args.productId,
                    "scenario" to args.scenario.value
                )
            )
        )
    }

    /**
     * Index 0 selects UnratedReviews, and any other index n maps to RatingFilter(6 - n), so index
     * 1 gives 5 and index 5 gives 1. Only the rating entry is replaced, and no request is made
     * here.
     */
    fun setFilter(index: Int) {
        val selectedOption = if (index == 0) {
            ReviewFilter.UnratedReviews
        } else {
            ReviewFilter.RatingFilter(6 - index)
        }
        activeFilters.removeIf { it != ReviewFilter.AllReviews }
        activeFilters.add(selectedOption)
    }

    /**
     * Updates the switch and the filter set before the request so the UI reacts at once, then
     * reloads the first page. The callback undoes both changes if that reload fails.
     */
    fun setReviewsWithImagesOnly(productId: String, withImagesOnly: Boolean) =
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    showReviewsWithImagesOnly = withImagesOnly
                )
            }
            if (withImagesOnly) {
                activeFilters.add(ReviewFilter.AllReviews)
            } else {
                activeFilters.remove(ReviewFilter.AllReviews)
            }
            // Passing the current selections makes a failure use the no-retry error type.
            fetchReviewsInitialPage(productId, true, uiState.value.selectedRating, uiState.value.selectedSort) {
                _uiState.update {
                    it.copy(
                        showReviewsWithImagesOnly = withImagesOnly.not()
                    )
                }
                if (withImagesOnly) {
                    activeFilters.remove(ReviewFilter.AllReviews)
                } else {
                    activeFilters.add(ReviewFilter.AllReviews)
                }
            }
        }

    /**
     * Index 1 picks descending rating order and index 2 ascending; every other index, negatives
     * included, falls back to MOST_RECENT. Like setFilter, this takes effect on the next fetch.
     */
    fun setSort(index: Int) {
        sortOrder = when (index) {
            1 -> ProductReviewSort.RATING_DESCENDING
            2 -> ProductReviewSort.RATING_ASCENDING
            else -> ProductReviewSort.MOST_RECENT
        }
    }

    /**
     * With AllReviews in the set, the given count is returned unchanged. Otherwise the summary
     * maps it for the selected filter, and a missing summary yields 0.
     */
    fun filterCount(itemsCount: Int): Int =
        if (activeFilters.contains(ReviewFilter.AllReviews)) {
            itemsCount
        } else {
            uiState.value.productReviewSummary?.selectCount(
                itemsCount,
                resolveSelectedFilter()
            ) ?: 0
        }

    /**
     * Unlike the methods around it, this ignores AllReviews and always asks the summary for the
     * selected filter's count, or 0 without a summary.
     */
    fun getFilteredCount(): Int {
        return uiState.value
            .productReviewSummary?.countForFilter(resolveSelectedFilter()) ?: 0
    }

    /**
     * Takes the one rating entry, ignoring AllReviews, and defaults to UnratedReviews when none is
     * present.
     */
    private fun resolveSelectedFilter(): ReviewFilter =
        activeFilters.firstOrNull { it != ReviewFilter.AllReviews }
            ?: ReviewFilter.UnratedReviews

    /**
     * Same rule as filterCount, applied to totals: unchanged while AllReviews is active, otherwise
     * mapped through the summary, and 0 without one.
     */
    fun filterTotalResults(totalResults: Int): Int {
        return if (activeFilters.contains(ReviewFilter.AllReviews)) {
            totalResults
        } else {
            uiState.value
                .productReviewSummary?.resolveResultCount(
                    totalResults,
                    resolveSelectedFilter()
                ) ?: 0
        }
    }
}
