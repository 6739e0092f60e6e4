package com.zaldedex.mydeal.features.confirm_order

import logging.Logger

object ConfirmOrderErrorHandler7 : (Throwable) -> Unit {
    /**
     * Every throwable goes only to Logger.d and is not rethrown.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
