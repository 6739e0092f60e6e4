package com.zaldedex.module.domain.utils

import rg.r_2
import rg.v_2
import rg.w_2

class OnErrorResumeNext<S : Any, T : Throwable>(
    private val errorObject: S,
    private val throwableToCatchClass: Class<T>
) : w_2<S, S> {

    override fun a(upstream: r_2<S>): v_2<S> {
        return upstream.q { throwableThrown ->
            if (isCatchable(throwableThrown)) {
                r_2.n(errorObject)
            } else {
                r_2.g(throwableThrown)
            }
        }
    }

    private fun isCatchable(throwableThrown: Throwable): Boolean {
        // Exact class match, not an instanceof check: a subclass of the given Throwable type
        // counts as not catchable.
        return throwableToCatchClass == throwableThrown::class.java
    }
}
