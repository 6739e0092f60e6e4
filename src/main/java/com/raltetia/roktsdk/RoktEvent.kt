/*
 * Defines the events delivered to the listeners registered for a view name, and maps layout events
 * onto them. Most events carry the placement id. FirstPositiveEngagement also carries a
 * FulfillmentAttributes through which the listener can send attributes back. PlacementFailure may
 * have no id at all.
 */
package com.raltetia.roktsdk

import app.event.LayoutEvent

/**
 * What listeners of a view name hear about its placements; id is the placement's id.
 */
sealed class RoktEvent {
    /**
     * The loading events carry no id. execute sends HideLoadingIndicator to every listener of the
     * view name on both its success path and its failure path.
     */
    object ShowLoadingIndicator : RoktEvent()
    object HideLoadingIndicator : RoktEvent()
    data class PlacementReady(val id: String) : RoktEvent()
    data class PlacementInteractive(val id: String) : RoktEvent()
    data class OfferEngagement(val id: String) : RoktEvent()
    data class PositiveEngagement(val id: String) : RoktEvent()
    data class FirstPositiveEngagement(val id: String, val fulfillmentAttributes: FulfillmentAttributes) : RoktEvent()
    data class PlacementClosed(val id: String) : RoktEvent()
    data class PlacementCompleted(val id: String) : RoktEvent()
    /**
     * id defaults to null, so a failure can be reported without naming a placement.
     */
    data class PlacementFailure(val id: String? = null) : RoktEvent()
}

/**
 * A single-method fun interface, so a Kotlin lambda can be registered as a listener.
 */
fun interface RoktEventListener {
    fun onEvent(event: RoktEvent)
}

interface FulfillmentAttributes {
    fun sendAttributes(attributes: Map<String, String>)
}

/** The listener event for a layout event; opening a url counts as engaging with the offer. */
internal fun LayoutEvent.toEvent(): RoktEvent = when (this) {
    is LayoutEvent.LayoutReady -> RoktEvent.PlacementReady(layoutId)
    is LayoutEvent.LayoutInteractive -> RoktEvent.PlacementInteractive(layoutId)
    is LayoutEvent.OfferEngagement -> RoktEvent.OfferEngagement(layoutId)
    is LayoutEvent.OpenUrl -> RoktEvent.OfferEngagement(id)
    is LayoutEvent.PositiveEngagement -> RoktEvent.PositiveEngagement(layoutId)
    is LayoutEvent.LayoutClosed -> RoktEvent.PlacementClosed(layoutId)
    is LayoutEvent.LayoutCompleted -> RoktEvent.PlacementCompleted(layoutId)
    is LayoutEvent.LayoutFailure -> RoktEvent.PlacementFailure(layoutId)
}
