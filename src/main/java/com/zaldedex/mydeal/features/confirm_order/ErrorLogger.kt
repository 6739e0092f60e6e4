package com.zaldedex.mydeal.features.confirm_order

import timber.log.Timber

/**
 * One shared instance passes every throwable straight to Timber.d.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.d(throwable)
}
