package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * This class represents a NetworkPlacement entity.
 */
@Serializable
data class NetworkPlacement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: NetworkPlacementLayoutCode?,
    val offerLayoutCode: String,
    val targetElementSelector: String,
    val placementConfigurables: Map<String, String>,
    val slots: List<NetworkSlot>
)
