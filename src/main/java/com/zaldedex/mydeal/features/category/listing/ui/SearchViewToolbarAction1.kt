/*
 * Adapts a no-argument click callback, forwarding each invocation to it unchanged.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal class SearchViewToolbarAction1(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }

}
