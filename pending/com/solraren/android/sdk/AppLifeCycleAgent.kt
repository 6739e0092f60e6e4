/*
 * Buffers app lifecycle telemetry in storage and reports it as JSON. start arms the agent only
 * when the telemetry_lifecycle flag is on. stop moves the events held in the collector's map into
 * eventStorage. collect calls stop first, so those events are stored before every stored event
 * adds itself to one JSONObject.
 */
package com.solraren.android.sdk

import com.solraren.android.core.CoreModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class AppLifeCycleAgent(
    private val collector: AppEventCollector,
    private val eventStorage: EventStorage,
) : TelemetryAgent {

    private var started = false
    private val scope = CoroutineScope(DispatcherProvider.io)

    override fun getPriority() = if (started) 1 else 2
    override fun getEventType() = CartRepository.APP_EVENT

    override suspend fun collect(): JSONObject {
        if (started) {
            stop()
        }
        val json = JSONObject()
        for (event in eventStorage.getEvents()) {
            event.addTo(json)
        }
        return json
    }

    override fun start() {
        if (!started && FeatureFlags.isEnabled(CoreModule.getInstance(), "telemetry_lifecycle")) {
            started = true
        }
    }

    override suspend fun stop() {
        if (started) {
            with(collector) {
                val pending = events.values.toList()
                // The map is cleared right after the copy, so a later stop cannot store the same
                // events twice.
                events.clear()
                if (pending.isNotEmpty()) {
                    eventStorage.store(pending)
                }
            }
            started = false
        }
    }

    override fun reset() {
        scope.launch {
            eventStorage.clear()
        }
    }
}
