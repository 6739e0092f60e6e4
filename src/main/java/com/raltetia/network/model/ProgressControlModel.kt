/*
 * Serializable model of children, a direction and optional styles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Direction and children have no defaults, so decoding requires them.
 */
@Serializable
data class ProgressControlModel<Children, Predicates>(
    val styles: LayoutStyle<
        ProgressControlElements,
        ConditionalStyleTransition<ProgressControlTransitions, Predicates>
        >? = null,
    val direction: ProgressionDirection,
    val children: List<Children>
)
