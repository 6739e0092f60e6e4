/*
 * Suspend block for a launch that calls onScrollToTop only when three conditions hold: the
 * scroll-to-top flag is set, no further page is loading, and more pages remain. If any of them is
 * false, it returns without doing anything.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.State
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import app.productlisting.ProductListingUiState

internal class ScrollToTopEffect(
    private val onScrollToTop: () -> Unit,
    private val showScrollToTop: State<Boolean>,
    private val uiState: State<ProductListingUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        if (showScrollToTop.value && !uiState.value.isLoadingMore && uiState.value.hasLoadMore) {
            onScrollToTop()
        }
    }
}
