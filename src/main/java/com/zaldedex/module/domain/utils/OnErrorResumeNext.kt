/*
 * Rx transformer that swaps a Single's error for a fixed fallback value when the error's class
 * matches the configured one, and passes every other error downstream unchanged.
 */
package com.zaldedex.module.domain.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
class OnErrorResumeNext<S : Any, T : Throwable>(
    private val errorObject: S,
    private val throwableToCatchClass: Class<T>
) : SingleTransformer<S, S> {

    override fun apply(upstream: Single<S>): SingleSource<S> {
        return upstream.onErrorResumeNext { throwableThrown: Throwable ->
            if (isCatchable(throwableThrown)) {
                Single.just(errorObject)
            } else {
                Single.error(throwableThrown)
            }
        }
    }

    private fun isCatchable(throwableThrown: Throwable): Boolean {
        // Exact class equality, so a subclass of the configured type is not caught and is
        // re-emitted.
        return throwableToCatchClass == throwableThrown::class.java
    }
}
