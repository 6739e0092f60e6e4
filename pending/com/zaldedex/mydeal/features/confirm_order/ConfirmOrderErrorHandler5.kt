package com.zaldedex.mydeal.features.confirm_order

import logging.Logger

object ConfirmOrderErrorHandler5 : (Throwable) -> Unit {
    /**
     * Hands each throwable to Logger.d and swallows it; nothing propagates.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
