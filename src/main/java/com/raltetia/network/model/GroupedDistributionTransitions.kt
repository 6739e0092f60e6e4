package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Represents the grouped distribution transitions.
 */
@Serializable
data class GroupedDistributionTransitions(
    val own: GroupedDistributionStyles? = null
)
