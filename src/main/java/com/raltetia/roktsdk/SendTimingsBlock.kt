/*
 * Suspending function object that ignores its CoroutineScope argument and calls owner.sendTimings.
 */
package com.raltetia.roktsdk

import kotlinx.coroutines.CoroutineScope

internal class SendTimingsBlock(private val owner: RoktInternalImplementation) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.sendTimings()
    }
}
