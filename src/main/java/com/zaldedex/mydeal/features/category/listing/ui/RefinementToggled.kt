/*
 * Handles a refinement option being checked or unchecked. It records the change for tracking and
 * then updates the view model's refinements.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class RefinementToggled(
    private val model: CategoryListingViewModel
) : (Boolean, String, String) -> Unit {
    fun toggleRefinementOption(
        isChecked: Boolean,
        refinementKey: String,
        optionKey: String
    ) {
        // Tracking receives the flag and both keys in the order given. toggleRefinement afterwards
        // takes the keys first and the flag last.
        model.trackRefinementSelected(
            isChecked,
            refinementKey,
            optionKey
        )
        model.toggleRefinement(refinementKey, optionKey, isChecked)
    }

    override fun invoke(
        isChecked: Boolean,
        refinementKey: String,
        optionKey: String
    ): Unit = toggleRefinementOption(isChecked, refinementKey, optionKey)
}
