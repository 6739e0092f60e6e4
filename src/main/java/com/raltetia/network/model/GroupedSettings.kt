package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Contains the settings of a grouped distribution.
 *
 * @property viewableItems List of viewable items of this grouped distribution.
 * @property transition The transition of this grouped distribution.
 */

@Serializable
public data class GroupedSettings(
    val viewableItems: List<Int>,
    val transition: Transition,
)
