/*
 * Forwards each invocation to the stored submit callback and does nothing else.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal class SearchViewToolbarAction3(private val onSubmit: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSubmit()
    }

}
