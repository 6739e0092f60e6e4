package com.zaldedex.mydeal.features.productdetails

import timber.log.Timber

/**
 * Passes the throwable to Timber.d and swallows it; nothing is rethrown.
 */
internal object ErrorLogger4 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
