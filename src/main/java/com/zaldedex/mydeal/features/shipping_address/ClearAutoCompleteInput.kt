/*
 * Empties the autocomplete field and reports the empty value through the state's change callback,
 * leaving the menu flag unchanged.
 */
package com.zaldedex.mydeal.features.shipping_address

import textfield.TextFieldState

internal class ClearAutoCompleteInput(
    private val state: TextFieldState,
) : Function0<Unit> {

    override fun invoke() {
        state.value.value = ""
        state.onValueChange("")
    }
}
