/*
 * When invoked, emits Resource.Error with the captured throwable on the apply-credit state
 * subject, not on stateSubject.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.ui.extensions.Resource

internal class ApplyCreditFailure(private val model: ConfirmOrderViewModel, private val error: Throwable) :
    Function0<Unit> {

    override operator fun invoke() {
        model._applyCreditState.onNext(Resource.Error(error))
    }
}
