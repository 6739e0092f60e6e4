/*
 * Serializable holder of a list of stateless styling blocks typed by GroupedDistributionStyles,
 * under serial name "own".
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GroupedDistributionElements(
    @SerialName("own")
    val own: List<StatelessStylingBlock<GroupedDistributionStyles>>
)
