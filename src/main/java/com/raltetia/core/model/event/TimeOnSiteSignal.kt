/*
 * A time-on-site event carrying its session, token, parent and separate event and page attributes.
 */
package com.raltetia.core.model.event

data class TimeOnSiteSignal(
    val guid: String,
    val eventType: EventTypeModel,
    val pageType: String,
    val parentGuid: String,
    val sessionId: String,
    val jwtToken: String,
    val eventAttributes: List<Attribute>,
    val pageAttributes: List<Attribute>,
)
