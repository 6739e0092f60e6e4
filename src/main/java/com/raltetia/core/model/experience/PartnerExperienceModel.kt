/*
 * An experience that DomainMapper builds from the server response: its session, token, page
 * instance, placements and their context.
 */
package com.raltetia.core.model.experience

import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext

data class PartnerExperienceModel(
    val sessionId: String,
    val token: String,
    val pageInstanceGuid: String,
    val placementContext: PlacementContext,
    val placements: List<Placement>,
)
