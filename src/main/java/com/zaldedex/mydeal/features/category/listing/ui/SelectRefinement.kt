/*
 * Forwards a refinement key and a checked flag to the view model's clearRefinements.
 * ModalDrawerSheetContent supplies it as SortAndFilterScreen's onClearRefinement.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class SelectRefinement(
    private val model: CategoryListingViewModel
) : (String, Boolean) -> Unit {
    fun selectRefinement(
        refinementKey: String,
        isChecked: Boolean
    ) {
        model.clearRefinements(
            refinementKey,
            isChecked
        )
    }

    override fun invoke(
        refinementKey: String,
        isChecked: Boolean
    ): Unit = selectRefinement(refinementKey, isChecked)
}
