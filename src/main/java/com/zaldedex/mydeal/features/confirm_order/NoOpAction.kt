/*
 * Shared callback that does nothing, for screen events that are ignored.
 */
package com.zaldedex.mydeal.features.confirm_order

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
