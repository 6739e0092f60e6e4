/*
 * Closes the autocomplete dropdown by setting the shared expanded flag to false when invoked.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.runtime.MutableState

internal class AutoCompleteMenuDismiss(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        expanded.value = false
    }
}
