/*
 * Supplies one shared callback that does nothing wherever a () -> Unit is expected.
 */
package com.zaldedex.mydeal.features.home

object TimerItemEmptyAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
