package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

object ConfirmOrderErrorHandler3 : (Throwable) -> Unit {
    /**
     * Passes every throwable to Timber.d and never rethrows it.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
