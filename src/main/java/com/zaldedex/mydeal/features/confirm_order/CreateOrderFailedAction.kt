/*
 * No-argument callback that logs the error at debug level, then emits it as an Error event on
 * stateSubject.
 */
package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

class CreateOrderFailedAction(
    private val error: Throwable,
    private val viewModel: ConfirmOrderViewModel
) : Function0<Unit> {
    override fun invoke() {
        Timber.d(error)
        viewModel.stateSubject.onNext(ConfirmOrderEvent.Error(error))
    }
}
