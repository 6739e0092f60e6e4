/*
 * Clears every filter through the view model, records the clear-all action, then hides the soft
 * keyboard when a controller was supplied.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class ResetFilters(
    private val model: CategoryListingViewModel,
    private val callback: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        model.clearAllFilters()
        model.trackClearAll()
        callback?.hide()
    }
}
