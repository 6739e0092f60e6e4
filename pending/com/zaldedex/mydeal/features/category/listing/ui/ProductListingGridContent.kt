package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import app.productlisting.ProductListingUiState
import androidx.compose.runtime.State
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import y.c_2

/**
 * Lambda body for a lazy grid. The order of the scope calls below is the top-to-bottom order of
 * the sections on screen.
 */
private class ProductListingGridContent(
    private val state: State<ProductListingUiState>,
    private val onMoECardClick: (MoECard.Destination) -> Unit,
    private val onSellerRatingClick: () -> Unit,
    private val changed: Int,
    private val onSaleTimerClick: () -> Unit,
    private val onSaleEventClick: (SaleEventInfoVO) -> Unit,
    private val onNavLinkClick: (NavLink) -> Unit,
    private val navChanged: Int,
    private val itemContent: (ProductItemVO, Boolean, Int) -> Unit,
    private val onItemClick: (ProductItemVO, Int) -> Unit,
    private val style: c_2
) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {
        populateGrid(scope)
    }

    /**
     * Every banner, header and state row spans the whole row through maxLineSpan. Only deal,
     * trending and recommended items take single cells.
     */
    private fun populateGrid(scope: LazyGridScope) {
        // MoE Message Card
        state.value.moECardVO?.let { moECard ->
            buildMoECard(scope, moECard, onMoECardClick)
        }

        // Display Product Seller Rating
        state.value.sellerRating?.let { rating ->
            if (!rating.score.isNullOrBlank() || !rating.badgeType.isNullOrBlank()) {
                // Shown when score or badge type has text. A rating with both blank adds no row.
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { SellerRatingContent(rating, onSellerRatingClick, changed) }
                )
            }
        }

        // Display Countdown Timer (if active)
        state.value.timerItemVO?.let { timer ->
            val showTimer = state.value.isCountdownActive
            // Timer data alone is not enough. The row is added only while the countdown is active.
            if (showTimer) {
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { SaleTimerContent(timer, onSaleTimerClick, changed) }
                )
            }
        }

        // Shipping Offer Card
        state.value.shippingOfferVO?.let { shipping ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ShippingOfferContent(shipping) }
            )
        }

        // Display Discount Code
        state.value.saleEventInfoVO?.let { saleEvent ->
            val showDiscount = saleEvent.isCouponValid && state.value.isSaleEventRunning && !state.value.dealVOList.isNullOrEmpty()
            // All three must hold: a valid coupon, a running sale, and at least one deal. A null
            // deal list hides the code.
            if (showDiscount) {
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { DiscountCodeContent(saleEvent, onSaleEventClick) }
                )
            }
        }

        // Display Subcategory List (Browse by Category Section)
        state.value.subCategoryList?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { SubCategoryContent(list, onNavLinkClick, navChanged) }
            )
        }

        // Display Category Deal Suggestions
        state.value.categorySuggestionList?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { TitleOnlyCardContent(list, onNavLinkClick, navChanged) }
            )
        }

        // Display Deals Product Item
        state.value.dealVOList?.let { deals ->
            scope.itemsIndexed(deals) { index, deal ->
                ProductItemsContent(deal, index, itemContent, changed, onItemClick)
            }
        }

        // Display Deals Product Items Empty State
        if (state.value.isNoResultsForQuery) {
            // These are mutually exclusive. No-results-for-query wins, so at most one empty-state
            // row appears.
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { NoResultsContent(state) }
            )
        } else if (state.value.isDealListEmpty) {
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { DealListEmptyContent(style) }
            )
        }

        // Display Trending Deals Product Item
        state.value.treadingDealVOList?.takeIf { it.isNotEmpty() }?.let { trending ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { TrendingTitleContent() }
            )

            // The title is added only inside the non-empty check, so an empty trending list leaves
            // no orphan heading.
            scope.itemsIndexed(trending) { index, deal ->
                TrendingItemsContent(deal, index, itemContent, changed, onItemClick)
            }
        }

        // Display Recommended Deals Product Item
        state.value.recommendedDealVOList?.takeIf { it.isNotEmpty() }?.let { recommended ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { DividerContent() }
            )

            // The heading is optional. The divider and items still appear without it.
            state.value.recommendedDealListHeading?.let { heading ->
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { RecommendedHeadingContent(heading) }
                )
            }

            scope.itemsIndexed(recommended) { index, deal ->
                RecommendedItemsContent(deal, index, itemContent, changed, onItemClick)
            }
        }

        // Display Loading
        if (state.value.isLoadingMore) {
            // Added last so the spinner sits below every list.
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { LoadingContent(style) }
            )
        }
    }
}
