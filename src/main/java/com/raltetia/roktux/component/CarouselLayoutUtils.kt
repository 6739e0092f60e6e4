/*
 * Computes carousel layout values: peek-through padding picked from a per-index list of sizes, a
 * page label built from the offer state, and a PageSize that splits the available space evenly.
 * The public and internal entry points pass straight through to private helpers.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import ui.model.Size
import offer.OfferState

// Helpers for carousel page sizing, peek-through padding and page labels.

@Composable
fun getPeekThroughPadding(
    index: Int,
    count: Int,
    items: kotlinx.collections.immutable.ImmutableList<Size>,
    peek: Int,
): PaddingValues {
    return getPeekThroughDimension(index, count, items, peek)
}

@Composable
private fun getPeekThroughDimension(
    index: Int,
    count: Int,
    items: kotlinx.collections.immutable.ImmutableList<Size>,
    peek: Int,
): PaddingValues {
    // The result is remembered per index, count, items and peek, but peek is only a key and never
    // enters the padding.
    return remember(index, count, items, peek) {
        if (items.isEmpty()) {
            PaddingValues(0.dp)
        } else {
            // An index past the end reuses the last entry, so index 5 with 3 items reads items[2].
            val adjustedIndex = if (index > items.size - 1) items.size - 1 else index

            when (val currentItem = items[adjustedIndex]) {
                is Size.Fixed ->
                    PaddingValues(currentItem.value.dp)

                is Size.Weighted -> {
                    // A weighted value is a percentage of count, so count 400 with value 10 gives
                    // 40.dp on every side.
                    val width = (count * (currentItem.value / 100f)).dp
                    PaddingValues(width)
                }
            }

        }
    }
}

internal fun formatPageLabel(offerState: OfferState): String {
    return formatPageText(offerState)
}

private fun formatPageText(offerState: OfferState): String {
    // Pages hold viewableItems offers each, so currentOffer 4 with viewableItems 2 gives ceil(5 /
    // 2) = 3, and lastOfferIndex 6 gives ceil(7 / 2) = 4, which yields "Page 3 of 4".
    val currentPage = ceil((offerState.currentOffer + 1).toDouble() / offerState.viewableItems).toInt()
    val totalPages = ceil((offerState.lastOfferIndex + 1).toDouble() / offerState.viewableItems).toInt()


    return "Page %d of %d".format(currentPage, totalPages)
}

fun createPageSpacing(size: Int): PageSize =
    createPageSize(size)

private fun createPageSize(size: Int) =
    object : PageSize {
        override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {

            // Integer division drops the remainder and pageSpacing is not subtracted, so 1000 px
            // with size 3 gives 333 px per page.
            return availableSpace / size
        }
    }
