/*
 * Feeds RoktEvents into this producer's channel through a registered listener and unregisters it
 * when the flow closes.
 */
package com.raltetia.roktsdk

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.raltetia.util.uniqueName

internal suspend fun ProducerScope<RoktEvent>.eventListenerFlow(
    viewName: String,
    isGlobal: Boolean,
) {
    // An empty name becomes the default init-event key only for global listeners; a non-global
    // empty name is passed on as it is.
    val timeStampedViewName = viewName.ifEmpty { if (isGlobal) "DEFAULT_ROKT_INIT_EVENT" else viewName }.uniqueName()
    val listener = object : RoktEventListener {
        override fun onEvent(event: RoktEvent) {
            // trySend does not suspend, and an event it cannot deliver is dropped.
            trySend(event)
        }
    }
    Rokt.roktImplementation?.registerRoktEventListener(listener, timeStampedViewName)
    awaitClose { Rokt.roktImplementation?.unregisterRoktEventListener(timeStampedViewName) }
}
