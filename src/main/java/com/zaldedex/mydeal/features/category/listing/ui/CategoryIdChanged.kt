/*
 * Passes a chosen category refinement id straight to the view model's selectCategoryRefinement.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class CategoryIdChanged(
    private val model: CategoryListingViewModel
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        model.selectCategoryRefinement(id)
    }
}
