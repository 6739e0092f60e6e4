package com.raltetia.core.model.event

/**
 * One event for the SDK's server, before it is mapped to the network request.
 */
data class EventRequestModel(
    val sessionId: String,
    val eventType: EventTypeModel,
    val token: String,
    val parentGuid: String,
    val pageInstanceGuid: String,
    val instanceGuid: String,
    val objectData: ObjectDataModel?,
    val attributes: List<Attribute>,
    val metadata: List<Attribute>,
)

data class Attribute(val name: String, val value: String)

data class ObjectDataModel(
    val durationMs: String,
    val isSupported: String,
    val trigger: String,
    val browserType: String,
)
