package com.zaldedex.mydeal.features.confirm_order

private class DataRequirementsRetry(private val model: ConfirmOrderViewModel) :
    Function0<Unit> {

    override operator fun invoke() {
        // Reruns the whole requirements check with no arguments kept.
        model.checkDataRequirementsAvailability()
    }
}
