/*
 * Runs sendTimings inline in the caller's coroutine, so the caller waits for it to return.
 */
package com.raltetia.roktsdk

import kotlinx.coroutines.CoroutineScope

internal suspend fun RoktInternalImplementation.emitSendTimings2(scope: CoroutineScope) {
    sendTimings()
}
