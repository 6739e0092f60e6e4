package com.zaldedex.mydeal.features.productdetails

import timber.log.Timber

internal object WishlistFetchErrorLogger : (Throwable) -> Unit {
    /**
     * Passes the error to Timber.d. It is not rethrown here.
     */
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable)
    }
}
