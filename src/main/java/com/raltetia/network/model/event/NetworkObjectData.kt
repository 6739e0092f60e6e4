/*
 * Serializable event object details, with duration and support flag held as strings.
 */
package com.raltetia.network.model.event

import kotlinx.serialization.Serializable

@Serializable
data class NetworkObjectData(
    val durationMs: String,
    val isSupported: String,
    val trigger: String,
    val browserType: String
)
