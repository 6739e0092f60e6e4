package com.raltetia.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A payload that lacks sessionId, token or placementContext fails to decode. An absent page,
 * placements or plugins becomes null.
 */
@Serializable
data class NetworkExperienceResponse(
    val sessionId: String,
    val token: String,
    val placementContext: NetworkPlacementContext,
    val page: NetworkPage? = null,
    val placements: List<NetworkPlacement>? = null,
    val plugins: List<NetworkPluginContainer>? = null,
    // Set after the response is received; not part of the serialized payload
    @Transient
    var experienceTypeHeader: String? = null,
    @Transient
    var fromCache: Boolean = false
)
