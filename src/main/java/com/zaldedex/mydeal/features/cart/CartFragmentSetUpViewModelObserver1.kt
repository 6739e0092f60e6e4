package com.zaldedex.mydeal.features.cart

import timber.log.Timber

object CartFragmentSetUpViewModelObserver1 : Function1<Throwable, Unit> {
    /**
     * Passes the error to Timber.d and never rethrows, so it ends here.
     */
    override fun invoke(it: Throwable) {
        Timber.d(it)
    }
}
