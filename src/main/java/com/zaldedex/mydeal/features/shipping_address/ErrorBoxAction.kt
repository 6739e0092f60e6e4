/*
 * Runs the supplied error-box action callback each time it is invoked.
 */
package com.zaldedex.mydeal.features.shipping_address

internal class ErrorBoxAction(
    private val onAction: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onAction.invoke()
    }
}
