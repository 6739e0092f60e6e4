/*
 * Turns platform events into network requests and diagnostics. Non-diagnostic events are mapped
 * and posted in one batch, which is skipped when there are none; each request gets a fresh random
 * instanceGuid and the tokenMap entry for its parentGuid, or an empty token if there is none.
 * Diagnostic events are handled next: a selector-mismatch stacktrace triggers an unload, and each
 * stacktrace not yet in sentDiagnosticsMessages is posted once as a VIEW warning.
 */
package com.raltetia.roktsdk

import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.network.model.event.NetworkEventNameValue
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.event.NetworkEventType
import com.raltetia.roktsdk.Rokt.UnloadReasons
import com.raltetia.roktux.event.EventType
import com.raltetia.roktux.event.RoktPlatformEvent
import java.util.UUID

/**
 * Processes RoktPlatformEvent list: sends the non-diagnostic events and reports
 * each distinct diagnostic stacktrace once.
 */
internal suspend fun RoktViewModel.processPlatformEvents(events: List<RoktPlatformEvent>) {
    // NetworkEventType.valueOf needs an enum constant with exactly the same name as the event
    // type, or it throws IllegalArgumentException.
    events
        .filter { it.eventType != EventType.SignalSdkDiagnostic }
        .map { eventItem ->
            NetworkEventRequest(
                sessionId = eventItem.sessionId,
                eventType = NetworkEventType.valueOf(eventItem.eventType.name),
                parentGuid = eventItem.parentGuid,
                token = tokenMap[eventItem.parentGuid] ?: "",
                pageInstanceGuid = eventItem.pageInstanceGuid,
                instanceGuid = UUID.randomUUID().toString(),
                attributes = eventItem.attributes?.map { (key, value) ->
                    NetworkEventNameValue(key, value)
                } ?: emptyList(),
                metadata = eventItem.objectData.map {
                    NetworkEventNameValue(it.name, it.value)
                },
            )
        }.takeIf { it.isNotEmpty() }?.let { eventRepository.postEvents(it) }

    events
        .filter { it.eventType == EventType.SignalSdkDiagnostic }
        .forEach { event ->
            val stacktrace = event.attributes?.get("stacktrace")
            if (stacktrace?.contains("Plugin targetElementSelector does not match the location") == true) {
                // This runs before the duplicate check, so every matching event sends an unload,
                // even when its stacktrace was reported before.
                sendUnload(UnloadReasons.UNKNOWN_PLACEHOLDER)
            }
            // A null stacktrace is tracked like any other value, so a missing stacktrace is posted
            // once, with an empty call stack.
            if (!sentDiagnosticsMessages.contains(stacktrace)) {
                sentDiagnosticsMessages.add(stacktrace)
                roktDiagnosticRepository.postDiagnostics(
                    errorType = DiagnosticErrorTypeModel.VIEW,
                    callStack = stacktrace.orEmpty(),
                    severity = SeverityModel.WARNING,
                    sessionId = event.sessionId
                )
            }
        }
}
