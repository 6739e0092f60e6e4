package com.raltetia.roktux.event

import kotlinx.serialization.Serializable

/**
 * One event a layout sends to the platform; the token is looked up by parentGuid when it is sent.
 */
@Serializable
data class RoktPlatformEvent(
    val eventType: EventType,
    val sessionId: String,
    val parentGuid: String,
    val pageInstanceGuid: String = "",
    val attributes: Map<String, String>? = null,
    val objectData: List<EventNameValue> = emptyList(),
)
