/*
 * Serializable payload that bundles an integration config with a list of platform events.
 */
package com.raltetia.roktux.event

import com.raltetia.roktux.RoktIntegrationConfig
import kotlinx.serialization.Serializable

@Serializable
data class RoktPlatformEventsWrapper (
    private val integration: RoktIntegrationConfig,
    val events: List<RoktPlatformEvent>
)
