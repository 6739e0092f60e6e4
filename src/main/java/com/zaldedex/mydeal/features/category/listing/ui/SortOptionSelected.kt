/*
 * Forwards the chosen sort key to the view model's selectSortOption through its sortKey parameter.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class SortOptionSelected(
    private val model: CategoryListingViewModel
) : (String) -> Unit {
    override fun invoke(key: String) {
        model.selectSortOption(sortKey = key)
    }
}
