/*
 * Wraps a single plugin under a "plugin" key, matching the nested JSON shape.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPluginContainerV2(
    val plugin: NetworkPluginV2,
)
