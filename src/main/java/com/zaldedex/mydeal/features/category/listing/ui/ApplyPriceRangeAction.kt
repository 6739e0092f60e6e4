/*
 * Applies the typed price range: each invoke reads the current from and to inputs and passes them,
 * in that order, to onApply as raw strings.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState

internal class ApplyPriceRangeAction(
    private val onApply: (String,String) -> Unit,
    private val fromPriceInput: MutableState<String>,
    private val toPriceInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onApply(
            readFromPriceInput(fromPriceInput),
            readToPriceInput(toPriceInput),
        )
    }
}
