/*
 * Builds a product-listing lazy grid from one snapshot of the listing UI state. Optional
 * full-width rows come first: MoE card, seller rating, sale timer, shipping offer, discount code,
 * subcategory and suggestion sliders. Deal items, an empty-result or header row, trending and
 * recommended sections and a loading spinner follow. The class is a function of LazyGridScope, so
 * it can be handed to a grid as its content lambda. Each call reads state.value again and again
 * and adds items in a fixed order, and that order is the order they appear on screen. Click
 * callbacks and the changed and navChanged ints go unchanged to the item renderers.
 */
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.HorizontalSellerRatingComponent
import com.zaldedex.mydeal.ui.components.SaleTimerComponent

/**
 * Holds the state holder, callbacks and pass-through ints, and uses none of them until the grid
 * calls invoke with its scope.
 */
internal class ProductListingGridContent(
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
    private val style: ColumnScope
) : Function1<LazyGridScope, Unit> {

    /**
     * Runs every time the grid rebuilds its content, so the items always match the current state
     * value.
     */
    override fun invoke(scope: LazyGridScope) {
        populateGrid(scope)
    }

    /**
     * Every section checks its own nullable field, so a null or missing section adds no item.
     * GridItemSpan(maxLineSpan) makes a row fill the whole line whatever the column count is.
     */
    private fun populateGrid(scope: LazyGridScope) {
        // MoE Message Card
        state.value.moECardVO?.let { moECard ->
            scope.buildMoECard(moECard, onMoECardClick)
        }

        // Display Product Seller Rating
        state.value.sellerRating?.let { rating ->
            if (!rating.score.isNullOrBlank() || !rating.badgeType.isNullOrBlank()) {
                // The rating row needs at least one non-blank value. A blank score with a badge
                // type still shows it, but both null or blank adds nothing.
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { HorizontalSellerRatingComponent(sellerRating = rating, onClick = onSellerRatingClick) }
                )
            }
        }

        // Display Countdown Timer (if active)
        state.value.timerItemVO?.let { timer ->
            val showTimer = state.value.isCountdownActive
            // A timer value alone is not enough, because isCountdownActive must also be true.
            if (showTimer) {
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { SaleTimerComponent(timerItemVO = timer, onClick = onSaleTimerClick) }
                )
            }
        }

        // Shipping Offer Card
        state.value.shippingOfferVO?.let { shipping ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ShippingOfferBannerItem(shipping)(this) }
            )
        }

        // Display Discount Code
        state.value.saleEventInfoVO?.let { saleEvent ->
            val showDiscount = saleEvent.isCouponValid() && state.value.isSaleEventRunning && !state.value.dealVOList.isNullOrEmpty()
            // All three conditions must hold. A valid coupon still shows no banner while
            // dealVOList is null or empty.
            if (showDiscount) {
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { DiscountCodeBannerItem(saleEvent, onSaleEventClick)(this) }
                )
            }
        }

        // Display Subcategory List (Browse by Category Section)
        state.value.subCategoryList?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { SubCategorySliderItem(list, onNavLinkClick, navChanged)(this) }
            )
        }

        // Display Category Deal Suggestions
        state.value.categorySuggestionList?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { TitleOnlyCardSliderItem(list, onNavLinkClick, navChanged)(this) }
            )
        }

        // Display Deals Product Item
        state.value.dealVOList?.let { deals ->
            scope.itemsIndexed(deals) { index, deal ->
                ProductListingDealItem(deals, itemContent, changed, onItemClick).renderItem(this, index)
            }
        }

        // Display Deals Product Items Empty State
        if (state.value.isNoResultsForQuery) {
            // The no-results row wins over the empty-list check, so at most one of these two rows
            // is added.
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { EmptyResultContent(state)(this) }
            )
        } else if (state.value.isDealListEmpty) {
            // This adds a result-count header built from the ColumnScope style when
            // isDealListEmpty is set and isNoResultsForQuery is not.
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ResultCountHeader(style)(this) }
            )
        }

        // Display Trending Deals Product Item
        state.value.treadingDealVOList?.takeIf { it.isNotEmpty() }?.let { trending ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ListingComposableSingletons.ProductListingScreenKt.emptyTrendingTitleLambda(this) }
            )

            // The title row comes just before these items and only when the trending list is not
            // empty, so an empty list adds neither.
            scope.itemsIndexed(trending) { index, deal ->
                ProductListingTrendingDealItem(trending, itemContent, changed, onItemClick).renderItem(this, index)
            }
        }

        // Display Recommended Deals Product Item
        state.value.recommendedDealVOList?.takeIf { it.isNotEmpty() }?.let { recommended ->
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ListingComposableSingletons.ProductListingScreenKt.dividerLambda(this) }
            )

            // A null heading is skipped, and the divider and items still appear.
            state.value.recommendedDealListHeading?.let { heading ->
                scope.item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = { Text(text = heading, style = TypographyProvider.getTypography().subHeadSemiBold) }
                )
            }

            // Each item gets the whole list plus its index, the same as the deal and trending
            // sections.
            scope.itemsIndexed(recommended) { index, deal ->
                ProductListingRecommendedDealItem(recommended, itemContent, changed, onItemClick).renderItem(this, index)
            }
        }

        // Display Loading
        if (state.value.isLoadingMore) {
            // The spinner is added last, so it sits below all other content. Align is taken from
            // the ColumnScope passed in as style.
            scope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { with(style) { CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally)) } }
            )
        }
    }
}
