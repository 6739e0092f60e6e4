/*
 * Serializable description of a static image; only the URL is required, and alt text, title and
 * styles default to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The Predicates type parameter types the conditions on style transitions.
 */
@Serializable
data class StaticImageModel<Predicates>(
    val styles: LayoutStyle<StaticImageElements, ConditionalStyleTransition<StaticImageTransitions, Predicates>>? = null,
    val alt: String? = null,
    val title: String? = null,
    val url: StaticImageUrl
)
