package com.zaldedex.mydeal.features.productdetails

import oj.a_2

internal object WishlistFetchErrorLogger : (Throwable) -> Unit {
    /**
     * Passes the error to a_2.a.d. It is not rethrown here.
     */
    override fun invoke(throwable: Throwable) {
        a_2.a.d(throwable)
    }
}
