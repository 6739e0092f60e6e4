/*
 * Renders one lazy-grid cell by passing the product at the given index to ProductItem, with a
 * DealItemContent price label and wish-list and click callbacks built with that index.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember


import app.product.vo.ProductItemVO

import com.zaldedex.mydeal.ui.components.ProductItem

class ProductListingDealItem(
    private val products: List<ProductItemVO>,
    private val dispatchWithFlag: (ProductItemVO, Boolean, Int) -> Unit,
    private val offset: Int,
    private val dispatchClick: (ProductItemVO, Int) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        val dealItem = products[index]
        ProductItem(
            productItemVO = dealItem,
            bestPriceLabel = { DealItemContent(dealItem)() },
            onWishListStateChangeListener = remember(dispatchWithFlag, index) {
                DealWithFlagDispatcher(dispatchWithFlag, index)
            },
            onItemClick = remember(dispatchClick, index) {
                DealClickHandler(dispatchClick, index)
            }
        )
    }
}
