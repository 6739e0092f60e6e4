package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import callbacks.ItemCallback

import app.product.vo.ProductItemVO

import com.zaldedex.mydeal.ui.components.productItem

class ProductListingRenderItem19(
    private val products: List<ProductItemVO>,
    private val dispatchSelection: ItemCallback,
    private val offset: Int,
    private val dispatchDeal: (ProductItemVO, Int) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        // An index outside products throws before productItem is reached.
        val dealItem = products[index]
        productItem(
            item = dealItem,
            content = ProductItemContent19(dealItem),
            whenProductCompact = remember(dispatchSelection, index) {
                // Keyed on the callback and index, so recompositions reuse one wrapper until
                // either of them changes.
                DispatchDealSelectionLambda19(dispatchSelection, index)
            },
            whenProductClick = remember(dispatchDeal, index) {
                DispatchDealLambda19(dispatchDeal, index)
            }
        )
    }
}
