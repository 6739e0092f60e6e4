package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

internal class ClearDobErrorLogger() : Function1<Throwable, Unit> {

    override operator fun invoke(error: Throwable) {
        // Hands the error to Timber.d and never rethrows it.
        Timber.d(error)
    }
}
