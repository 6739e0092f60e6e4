package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.ui.platform.P0_2

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class ResetFilters(
    private val model: CategoryListingViewModel,
    private val callback: P0_2?
) : () -> Unit {
    override fun invoke() {
        model.resetFilters()
        model.trackClearAll()
        // The optional callback runs last, after the reset is tracked; null skips it.
        callback?.b()
    }
}
