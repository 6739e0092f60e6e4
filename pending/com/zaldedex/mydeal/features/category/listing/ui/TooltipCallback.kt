package com.zaldedex.mydeal.features.category.listing.ui

import state.AddressDefaultsState

import app.productlisting.ProductListingUiState

internal class TooltipCallback(
    private val onTooltip: (String) -> Unit,
    private val state: AddressDefaultsState<ProductListingUiState>
) : () -> Unit {
    /**
     * The tooltip text is read at click time, not when the callback is built.
     */
    override fun invoke() {
        onTooltip(getDataState(state).listingTooltip)
    }
}
