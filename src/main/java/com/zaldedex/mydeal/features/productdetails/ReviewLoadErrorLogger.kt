/*
 * When invoked, logs its stored throwable at debug level through Timber.
 */
package com.zaldedex.mydeal.features.productdetails

internal class ReviewLoadErrorLogger(private val throwable: Throwable) : Function0<Unit> {
    override fun invoke() {
        timber.log.Timber.d(throwable)
    }
}
