/*
 * When invoked, pushes an Error event wrapping the captured throwable onto the model's state
 * subject.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class AfterPaymentFailure(private val model: ConfirmOrderViewModel, private val error: Throwable) :
    Function0<Unit> {

    override operator fun invoke() {
        model.stateSubject.onNext(ConfirmOrderEvent.Error(error))
    }
}
