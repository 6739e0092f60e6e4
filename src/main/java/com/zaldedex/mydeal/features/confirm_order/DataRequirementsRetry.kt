/*
 * When invoked, reruns the model's checkDataRequirementsAvailability with no arguments.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class DataRequirementsRetry(private val model: ConfirmOrderViewModel) :
    Function0<Unit> {

    override operator fun invoke() {
        model.checkDataRequirementsAvailability()
    }
}
