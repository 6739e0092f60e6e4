/*
 * Handles each edit of the autocomplete field: it stores the truncated input, reports it to the
 * state's change callback and opens the suggestion menu.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.runtime.MutableState
import textfield.TextFieldState

internal class AutoCompleteValueChange(
    private val state: TextFieldState,
    private val expanded: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(newValue: String) {
        state.value.value =
            newValue.take(
                state.maxLength ?: newValue.length,
            )
        state.onValueChange(state.value.value)
        expanded.value = true
    }
}
