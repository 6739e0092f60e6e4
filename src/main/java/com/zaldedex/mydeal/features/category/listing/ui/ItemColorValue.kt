package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Same chain as ItemBackgroundValue, ItemTextValue and ItemBorderValue: GridItemSpan of the
 * scope's maxLineSpan.
 */
private object ItemColorValue : Function1<LazyGridItemSpanScope, Any?> {
    fun getItemColorValue(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)

    override fun invoke(scope: LazyGridItemSpanScope) = getItemColorValue(scope)
}
