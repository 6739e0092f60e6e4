package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A [ColumnModel] represents a column model. It has a list of children.
 *
 * @property styles optional [LayoutStyle] with conditional style transitions.
 * @property children a list of nested child elements contained within the column.
 */
@Serializable
data class ColumnModel<Children, Predicates>(
    val styles: LayoutStyle<ColumnElements, ConditionalStyleTransition<ColumnTransitions, Predicates>>? = null,
    val children: List<Children>
)
