package com.zaldedex.mydeal.features.cart

import logging.Logger

object CartFragmentSetUpViewModelObserver5 : Function1<Throwable, Unit> {
    /**
     * Passes the error to Logger.d and never rethrows, so it ends here.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
