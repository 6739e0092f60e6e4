/*
 * Zero-argument callback that does nothing when invoked.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
