package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

object ConfirmOrderErrorHandler9 : (Throwable) -> Unit {
    /**
     * Forwards the throwable to Timber.d and lets no error escape.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
