package com.raltetia.roktux.event

import kotlinx.serialization.Serializable

/** One event a layout sends to the platform, in the shape of the event request. */
@Serializable
data class RoktPlatformEvent(
    val eventType: EventType,
    val sessionId: String,
    val parentGuid: String,
    val token: String,
    val pageInstanceGuid: String = "",
    val instanceGuid: String = "",
    val attributes: List<EventNameValue> = emptyList(),
    val metadata: List<EventNameValue> = emptyList(),
)
