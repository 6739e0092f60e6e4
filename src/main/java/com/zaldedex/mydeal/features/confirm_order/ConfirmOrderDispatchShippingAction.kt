/*
 * Defers dispatchShippingScreen, passing the event's jumpTo and the given source.
 */
package com.zaldedex.mydeal.features.confirm_order

class ConfirmOrderDispatchShippingAction(
    private val fragment: ConfirmOrderFragment,
    private val event: ConfirmOrderEvent,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        // The cast fails with ClassCastException at invoke time unless event is
        // ProceedToShippingAddress.
        fragment.dispatchShippingScreen((event as ConfirmOrderEvent.ProceedToShippingAddress).jumpTo, source)
    }
}
