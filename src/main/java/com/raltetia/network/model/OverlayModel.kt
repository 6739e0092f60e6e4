/*
 * Serializable model holding children, a backdrop-close flag and optional styles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Styles may be omitted when decoding and then default to null.
 */
@Serializable
data class OverlayModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: LayoutStyle<
        OverlayElements,
        ConditionalStyleTransition<OverlayTransitions, Predicates>
        >? = null,
    val children: List<Children>
)
