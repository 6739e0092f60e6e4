/*
 * When invoked, clears the shouldLaunchValidity flag in the model's UI state through an update
 * copy, then prints the captured error's stack trace.
 */
package com.zaldedex.mydeal.features.confirm_order

import kotlinx.coroutines.flow.update

internal class DataRequirementsFailure(private val model: ConfirmOrderViewModel, private val error: Throwable) :
    Function0<Unit> {

    override operator fun invoke() {
        model._uiState.update {
            it.copy(shouldLaunchValidity = false)
        }
        error.printStackTrace()
    }
}
