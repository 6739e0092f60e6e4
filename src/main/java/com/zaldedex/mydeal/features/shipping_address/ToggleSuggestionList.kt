/*
 * Flips the suggestion list's visibility flag each time it is invoked.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.runtime.MutableState

internal class ToggleSuggestionList(
    private val visible: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        visible.value = !visible.value
    }
}
