/*
 * Serializable model holding an integer list, a transition and optional layout styling.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionModel<P>(

    val viewableItems: List<Int>,

    val transition: Transition,

    val styles: LayoutStyle<GroupedDistributionElements, ConditionalStyleTransition<GroupedDistributionTransitions, P>>? = null
)
