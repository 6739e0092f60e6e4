/*
 * Wraps a no-argument dismiss callback and calls it unchanged when invoked.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal class OnDismissForwarder(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
