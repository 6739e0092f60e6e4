/*
 * Passes each checkbox change straight to onOptionChanged, with the checked flag, refinement key
 * and option key unchanged and in the same order.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal class RefinementOptionForwarder(
    private val onOptionChanged: (checked: Boolean, refinementKey: String, optionKey: String) -> Unit,
) : (Boolean, String, String) -> Unit {
    override fun invoke(checked: Boolean, refinementKey: String, optionKey: String) {
        onOptionChanged(checked, refinementKey, optionKey)
    }
}
