package com.zaldedex.mydeal.features.category.listing.ui

import state.AddressDefaultsState

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.productlisting.ProductListingUiState

internal class TitleAndResultContent(
    private val onTooltip: (String) -> Unit,
    private val state: AddressDefaultsState<ProductListingUiState>,
    private val index: Int
) : @Composable () -> Unit {
    /**
     * A missing total shows as zero.
     */
    @Composable
    override fun invoke() {
        // remember, keyed on onTooltip and state, keeps one callback across recompositions until
        // either key changes.
        TitleAndResult(
            title = getDataState(state).title,
            resultCount = getDataState(state).totalResult ?: 0,
            resultType = getDataState(state).listingType,
            isTotalRounded = getDataState(state).isTotalRounded,
            tooltip = getDataState(state).listingTooltip,
            onTooltipClicked = remember(onTooltip, state) { TooltipCallback(onTooltip, state) }
        )
    }
}
