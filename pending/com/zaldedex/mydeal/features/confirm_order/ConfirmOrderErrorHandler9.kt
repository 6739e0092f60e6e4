package com.zaldedex.mydeal.features.confirm_order

import logging.Logger

object ConfirmOrderErrorHandler9 : (Throwable) -> Unit {
    /**
     * Forwards the throwable to Logger.d and lets no error escape.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
