/*
 * Turns the shared from-price state into a (String) -> Unit callback that passes each new value to
 * writeFromPriceInput.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState

internal class FromPriceInputSetter(
    private val fromPriceInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeFromPriceInput(fromPriceInput, value)
    }
}
