/*
 * Serves as a lazy grid span callback that stretches an item across its entire row.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Identical to ItemColorValue: GridItemSpan of the scope's maxLineSpan.
 */
private object ItemBorderValue : Function1<LazyGridItemSpanScope, Any?> {
    fun getItemBorderValue(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)

    /**
     * Calling the object as a function gives the same span as getItemBorderValue.
     */
    override fun invoke(scope: LazyGridItemSpanScope) = getItemBorderValue(scope)
}
