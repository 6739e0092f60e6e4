/*
 * Serializable generic model with a required children list and optional layout styles defaulting
 * to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ZStackModel<Children, Predicates>(
    val styles: LayoutStyle<ZStackElements, ConditionalStyleTransition<ZStackTransitions, Predicates>>? = null,
    val children: List<Children>,
)
