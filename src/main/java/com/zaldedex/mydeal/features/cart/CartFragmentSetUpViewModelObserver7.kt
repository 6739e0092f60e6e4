package com.zaldedex.mydeal.features.cart

import timber.log.Timber

object CartFragmentSetUpViewModelObserver7 : Function1<Throwable, Unit> {
    /**
     * The error goes only to Timber.d; the caller never sees it rethrown.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
