package com.raltetia.core.models

import kotlinx.serialization.Serializable

/**
 * The saved view state of one plugin of an experience.
 */
@Serializable
data class PluginViewState(
    val pluginId: String,
    val offerIndex: Int = 0,
    val isPluginDismissed: Boolean = false,
    val customStateMap: Map<String, Int> = emptyMap(),
    val offerCustomStateMap: Map<String, Map<String, Int>> = emptyMap(),
)
