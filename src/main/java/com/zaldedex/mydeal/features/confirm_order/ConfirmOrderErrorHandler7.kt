package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

object ConfirmOrderErrorHandler7 : (Throwable) -> Unit {
    /**
     * Every throwable goes only to Timber.d and is not rethrown.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
