package com.zaldedex.mydeal.features.confirm_order

import oj.a_2

private class ClearDobErrorLogger() : Function1<Throwable, Unit> {

    override operator fun invoke(p1: Throwable) {
        // Hands the error to a_2.a.d and never rethrows it.
        a_2.a.d(p1)
    }
}
