/*
 * Resets a refinement by emptying both price inputs and then passing the refinement key and
 * clearAll flag on to onReset.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState

internal class RefinementResetForwarder(
    private val onReset: (refinementKey: String, clearAll: Boolean) -> Unit,
    private val fromPriceInput: MutableState<String>,
    private val toPriceInput: MutableState<String>,
) : (String, Boolean) -> Unit {
    override fun invoke(refinementKey: String, clearAll: Boolean) {
        writeFromPriceInput(fromPriceInput, "")
        writeToPriceInput(toPriceInput, "")
        // onReset runs only after both inputs are cleared, so it already sees empty price fields.
        onReset(refinementKey, clearAll)
    }
}
