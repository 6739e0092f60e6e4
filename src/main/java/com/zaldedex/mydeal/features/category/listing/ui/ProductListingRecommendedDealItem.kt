/*
 * Renders one lazy-grid cell for recommended deals by passing the product at the given index to
 * ProductItem, with a ProductItemContent price label and selection and deal callbacks built with
 * that index.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember


import app.product.vo.ProductItemVO

import com.zaldedex.mydeal.ui.components.ProductItem

class ProductListingRecommendedDealItem(
    private val products: List<ProductItemVO>,
    private val dispatchSelection: (ProductItemVO, Boolean, Int) -> Unit,
    private val offset: Int,
    private val dispatchDeal: (ProductItemVO, Int) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        // Reads the list directly, so an index past the end of products throws instead of skipping
        // the cell.
        val dealItem = products[index]
        ProductItem(
            productItemVO = dealItem,
            bestPriceLabel = { ProductItemContent(dealItem)() },
            onWishListStateChangeListener = remember(dispatchSelection, index) {
                DealWithFlagDispatcher(dispatchSelection, index)
            },
            onItemClick = remember(dispatchDeal, index) {
                DealClickHandler(dispatchDeal, index)
            }
        )
    }
}
