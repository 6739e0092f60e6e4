/*
 * No-argument callback that emits the Idle event on the view model's stateSubject when invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

class PayWithPaypalPi4IdleAction(
    private val viewModel: ConfirmOrderViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateSubject.onNext(ConfirmOrderEvent.Idle)
    }
}
