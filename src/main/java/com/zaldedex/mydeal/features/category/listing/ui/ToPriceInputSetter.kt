/*
 * Turns the shared to-price state into a (String) -> Unit callback that passes each new value to
 * writeToPriceInput.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState

internal class ToPriceInputSetter(
    private val toPriceInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeToPriceInput(toPriceInput, value)
    }
}
