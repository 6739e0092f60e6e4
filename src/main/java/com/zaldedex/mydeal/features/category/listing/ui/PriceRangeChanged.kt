package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal class PriceRangeChanged(
    private val model: CategoryListingViewModel
) : (String, String) -> Unit {
    fun setPriceRange(fromValue: String, toValue: String) {
        // An empty field means no bound on that side; both empty lift a range already set, and
        // with none set there is nothing to update.
        if (fromValue.isEmpty() && toValue.isEmpty() && model.uiState.value.fromPriceValue == null) return

        // The text is parsed exactly, e.g. "19.95"; non-numeric text such as a lone "." leaves
        // the range unchanged.
        val from = if (fromValue.isEmpty()) null else fromValue.toBigDecimalOrNull() ?: return
        val to = if (toValue.isEmpty()) null else toValue.toBigDecimalOrNull() ?: return
        // Either side may be null, leaving that bound open.
        model.updatePriceRange(from, to)
    }

    override fun invoke(fromValue: String, toValue: String): Unit = setPriceRange(fromValue, toValue)
}
