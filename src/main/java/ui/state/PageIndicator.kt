/*
 * Builds the "Page X of Y" text from the offer state and picks how many items fit on one page.
 */
package ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import offer.OfferState
import kotlin.math.ceil

internal fun OfferState.pageLabel(): String =
    formatPageLabel(this)

private fun formatPageLabel(offerState: OfferState): String {
    // Both values are 1-based page counts that round up. For example, currentOffer 2,
    // lastOfferIndex 4 and viewableItems 2 give ceil(3/2)=2 and ceil(5/2)=3, which is "Page 2 of
    // 3".
    val currentPage = ceil(
        (offerState.currentOffer + 1).toDouble() / offerState.viewableItems
    ).toInt()
    val totalPages = ceil(
        (offerState.lastOfferIndex + 1).toDouble() / offerState.viewableItems
    ).toInt()
    return String.format("Page %d of %d", currentPage, totalPages)
}

@Composable
internal fun countViewableItems(
    pageIndex: Int,
    viewableItemsList: kotlinx.collections.immutable.ImmutableList<Int>,
    currentPage: Int
): Int =
    remember(pageIndex, viewableItemsList, currentPage) {
        if (viewableItemsList.isNotEmpty()) {
            // An out-of-range pageIndex uses the last entry, and the result is kept between 1 and
            // currentPage+1. For example, the list [1,2,3] with pageIndex 5 and currentPage 1
            // gives 3, clamped to 2.
            viewableItemsList[pageIndex.coerceAtMost(viewableItemsList.size - 1)].coerceIn(
                1,
                currentPage + 1
            )
        } else {
            // With no entries configured, one item per page is shown.
            1
        }
    }
