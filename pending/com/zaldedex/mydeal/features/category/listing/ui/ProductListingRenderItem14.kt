package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import callbacks.ItemCallback

import app.product.vo.ProductItemVO

import com.zaldedex.mydeal.ui.components.productItem

class ProductListingRenderItem14(
    private val products: List<ProductItemVO>,
    private val dispatchWithFlag: ItemCallback,
    private val offset: Int,
    private val dispatchClick: (ProductItemVO, Int) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        // An index outside products throws before productItem is reached.
        val dealItem = products[index]
        productItem(
            item = dealItem,
            content = ProductItemContent14(dealItem),
            whenProductCompact = remember(dispatchWithFlag, index) {
                // Keyed on the callback and index, so recompositions reuse one wrapper until
                // either of them changes.
                DispatchDealWithFlagLambda14(dispatchWithFlag, index)
            },
            whenProductClick = remember(dispatchClick, index) {
                DispatchDealClickLambda14(dispatchClick, index)
            }
        )
    }
}
