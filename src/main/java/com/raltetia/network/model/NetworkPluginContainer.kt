/*
 * Serializable wrapper that nests a single plugin under a "plugin" key.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkPluginContainer(val plugin: NetworkPlugin)
