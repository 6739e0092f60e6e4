/*
 * Serializable model: a required transition plus optional styles whose conditional transitions
 * depend on Predicates.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionModel<Predicates>(
    val styles: LayoutStyle<
        OneByOneDistributionElements,
        ConditionalStyleTransition<OneByOneDistributionTransitions, Predicates>
        >? = null,
    val transition: Transition
)
