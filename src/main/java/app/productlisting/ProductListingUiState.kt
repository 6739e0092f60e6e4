/*
 * Holds the product listing screen's state as one immutable data class covering results,
 * recommendations, sale-event data, filters and price bounds. Its defaults describe the first
 * frame before any data arrives. The derived flags are getters, not constructor fields, so each
 * read recomputes them from the stored values and a copy never carries a stale flag.
 */
package app.productlisting

import app.category.sections.SectionItem
import app.category.sections.ShippingOfferVO
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import app.product.vo.TimerItemVO
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import java.math.BigDecimal

/**
 * Defaults start with isLoading true, every list null and query as an empty string.
 */
data class ProductListingUiState(
    val sortFilterList: List<SectionItem> = emptyList(),
    val appliedRefinementCount: Int = 0,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val title: String = "",
    val totalResult: Int? = null,
    val subCategoryList: List<SubCategory>? = null,
    val categorySuggestionList: List<SubCategory>? = null,
    val dealVOList: List<ProductItemVO>? = null,
    val savedDealIdList: List<Int>? = null,
    val recommendedDealListHeading: String? = null,
    val recommendedDealVOList: List<ProductItemVO>? = null,
    val isSaleEventRunning: Boolean = false,
    val timerItemVO: TimerItemVO? = null,
    val shippingOfferVO: ShippingOfferVO? = null,
    val saleEventInfoVO: SaleEventInfoVO? = null,
    val sellerRating: SellerRating? = null,
    val treadingDealVOList: List<ProductItemVO>? = null,
    val query: String? = "",
    val listingType: LinkType = LinkType.NONE,
    val listingTooltip: String? = null,
    val isTotalRounded: Boolean = false,
    val hasLoadMore: Boolean = false,
    val moECardVO: MoECard? = null,
    val isFilterLoading: Boolean = false,
    val fromPriceValue: BigDecimal? = null,
    val toPriceValue: BigDecimal? = null,
    val isSaleTimerStopped: Boolean = false
) {
    /**
     * A null or empty dealVOList counts as empty only after loading ends, so the default state,
     * with isLoading true, gives false.
     */
    val isDealListEmpty get() = dealVOList.isNullOrEmpty() && !isLoading

    // Countdown shows only while the sale runs, the timer was not stopped and the timer item reports true
    val isCountdownActive get() = !isSaleTimerStopped && isSaleEventRunning && timerItemVO?.isEndingSoon == true
    /**
     * The query must be non-null and non-empty, so with the default empty query a finished empty
     * list is empty but not a no-results case.
     */
    val isNoResultsForQuery get() = !query.isNullOrEmpty() && isDealListEmpty
}
