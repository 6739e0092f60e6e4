/*
 * Wraps a no-argument click callback and calls it unchanged when invoked.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal class OnClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
