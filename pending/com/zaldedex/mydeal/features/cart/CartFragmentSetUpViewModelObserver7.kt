package com.zaldedex.mydeal.features.cart

import logging.Logger

object CartFragmentSetUpViewModelObserver7 : Function1<Throwable, Unit> {
    /**
     * The error goes only to Logger.d; the caller never sees it rethrown.
     */
    override fun invoke(it: Throwable) {
        Logger.d(it)
    }
}
