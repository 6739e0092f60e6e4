package com.zaldedex.mydeal.features.confirm_order

import logging.Logger

object ConfirmOrderErrorHandler3 : (Throwable) -> Unit {
    /**
     * Passes every throwable to Logger.d and never rethrows it.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
