/*
 * Serializable bottom sheet data: its children, a backdrop-close flag, and optional styles that
 * default to null, with transitions conditioned on Predicates.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class BottomSheetModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: LayoutStyle<BottomSheetElements, ConditionalStyleTransition<BottomSheetTransitions, Predicates>>? = null,
    val children: List<Children>,
)
