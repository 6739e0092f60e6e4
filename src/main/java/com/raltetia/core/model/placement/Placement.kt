/*
 * Immutable placement description in which only placementLayoutCode may be null; it also carries
 * an ordered list of slots.
 */
package com.raltetia.core.model.placement

data class Placement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: PlacementLayoutCode?,
    val offerLayoutCode: String,
    val targetElementSelector: String,
    val placementConfigurables: Map<String, String>,
    val slots: List<Slot>,
)
