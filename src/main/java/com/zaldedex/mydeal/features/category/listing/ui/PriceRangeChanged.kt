package com.zaldedex.mydeal.features.category.listing.ui

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import java.math.BigDecimal

internal class PriceRangeChanged(
    private val model: CategoryListingViewModel
) : (String, String) -> Unit {
    fun setPriceRange(fromValue: String, toValue: String) {
        // An empty field means no bound on that side; nothing to update when both are empty.
        if (fromValue.isEmpty() && toValue.isEmpty()) return

        // BigDecimal parses the text exactly, e.g. "19.95", and throws NumberFormatException on
        // non-numeric text.
        val from = if (fromValue.isEmpty()) null else BigDecimal(fromValue)
        val to = if (toValue.isEmpty()) null else BigDecimal(toValue)
        // Either side may be null, leaving that bound open.
        model.updatePriceRange(from, to)
    }

    override fun invoke(fromValue: String, toValue: String): Unit = setPriceRange(fromValue, toValue)
}
