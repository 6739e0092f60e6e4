/*
 * On click, sends the listing tooltip read from the state at that moment, or empty text when it is
 * null.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.State

import app.productlisting.ProductListingUiState

internal class TooltipCallback(
    private val onTooltip: (String) -> Unit,
    private val state: State<ProductListingUiState>
) : () -> Unit {
    override fun invoke() {
        onTooltip(state.value.listingTooltip.orEmpty())
    }
}
