package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Missing styles decode as null; decoding fails when children is absent.
 */
@Serializable
internal data class ScrollableColumnModel<Children, Predicates>(
    val styles: ElementTransitionsMap<ScrollableColumnElements, ConditionalStyleTransition<ScrollableColumnTransitions, Predicates>>? = null,
    val children: List<Children>
)
