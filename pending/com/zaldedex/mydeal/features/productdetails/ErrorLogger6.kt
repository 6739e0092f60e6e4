package com.zaldedex.mydeal.features.productdetails

import logging.Logger

/**
 * Passes the throwable to Logger.d and swallows it; nothing is rethrown.
 */
internal object ErrorLogger6 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
