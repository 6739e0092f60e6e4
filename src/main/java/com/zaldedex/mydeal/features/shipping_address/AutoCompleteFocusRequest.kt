/*
 * Moves keyboard focus to the autocomplete text field when invoked, but only if it was built with
 * shouldFocus set.
 */
package com.zaldedex.mydeal.features.shipping_address

import kotlinx.coroutines.CoroutineScope
import textfield.TextFieldState

internal class AutoCompleteFocusRequest(
    private val shouldFocus: Boolean,
    private val state: TextFieldState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (shouldFocus) {
            state.focusRequester.requestFocus()
        }
    }
}
