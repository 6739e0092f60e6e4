/*
 * Maps a LayoutIds entry to an item key: its id goes through ModifierModel.keyOf to a Long, which
 * ItemSpan.box then wraps.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import lazylayout.ItemSpan
import lazylayout.LayoutIds
import lazylayout.ModifierModel

internal object ProductListingMoECardKey : (LayoutIds) -> Any {
    override fun invoke(p1: LayoutIds): Any {
        return ItemSpan.box(toItemKey(p1))
    }

    fun toItemKey(item: LayoutIds): Long = ModifierModel.keyOf(item.id())
}
