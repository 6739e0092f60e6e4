/*
 * No-argument callback that emits the error as an Error event on stateSubject, without logging it
 * first.
 */
package com.zaldedex.mydeal.features.confirm_order

class ProcessAfterPaymentFailedAction(
    private val viewModel: ConfirmOrderViewModel,
    private val error: Throwable
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateSubject.onNext(ConfirmOrderEvent.Error(error))
    }
}
