package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

object ConfirmOrderErrorHandler5 : (Throwable) -> Unit {
    /**
     * Hands each throwable to Timber.d and swallows it; nothing propagates.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
