package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A [CloseButtonModel] represents a close button model.
 *
 * @property styles optional [LayoutStyle] with conditional style transitions.
 * @property children a list of nested child elements contained within the close button.
 * @property dismissalMethod optional dismissal method.
 */
@Serializable
data class CloseButtonModel<Children, Predicates>(
    val styles: LayoutStyle<CloseButtonElements, ConditionalStyleTransition<CloseButtonTransitions, Predicates>>? = null,
    val children: List<Children>,
    val dismissalMethod: String? = null
)
