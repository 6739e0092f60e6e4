/*
 * Pairs a required iconKey with optional conditional styles, which decode to null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataIconModel<Predicates>(
    val styles: LayoutStyle<DataIconElements, ConditionalStyleTransition<DataIconTransitions, Predicates>>? = null,
    val iconKey: String,
)
