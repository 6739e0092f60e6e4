/*
 * When invoked, emits the Idle event on the model's stateSubject event stream.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class AfterPaymentIdle(private val model: ConfirmOrderViewModel) :
    Function0<Unit> {

    override operator fun invoke() {
        model.stateSubject.onNext(ConfirmOrderEvent.Idle)
    }
}
