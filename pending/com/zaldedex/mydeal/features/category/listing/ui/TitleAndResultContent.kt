/*
 * Shows the listing title and result count from the shared listing state. The tooltip click is
 * wrapped in a remembered callback that reads the tooltip only when clicked.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.State

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.productlisting.ProductListingUiState

internal class TitleAndResultContent(
    private val onTooltip: (String) -> Unit,
    private val state: State<ProductListingUiState>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one TooltipCallback across recompositions until onTooltip or state
        // changes. A null totalResult shows as 0.
        TitleAndResult(
            title = state.value.title,
            resultCount = state.value.totalResult ?: 0,
            resultType = state.value.listingType,
            isTotalRounded = state.value.isTotalRounded,
            tooltip = state.value.listingTooltip,
            onTooltipClicked = remember(onTooltip, state) { TooltipCallback(onTooltip, state) }
        )
    }
}
