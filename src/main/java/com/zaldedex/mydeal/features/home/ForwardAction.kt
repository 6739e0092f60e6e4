/*
 * Wraps a no-argument callback as a function object; each call runs onClick once.
 */
package com.zaldedex.mydeal.features.home

private class ForwardAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
