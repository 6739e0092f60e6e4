package com.zaldedex.mydeal.features.confirm_order

import logging.Logger

/**
 * One shared instance passes every throwable straight to Logger.d.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Logger.d(throwable)
}
