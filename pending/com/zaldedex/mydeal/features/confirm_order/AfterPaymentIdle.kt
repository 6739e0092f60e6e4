package com.zaldedex.mydeal.features.confirm_order

private class AfterPaymentIdle(private val model: ConfirmOrderViewModel) :
    Function0<Unit> {

    override operator fun invoke() {
        // Resets the shared event stream to Idle after payment.
        model._state.onNext(ConfirmOrderEvent.Idle)
    }
}
