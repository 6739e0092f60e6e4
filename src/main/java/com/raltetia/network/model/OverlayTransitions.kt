/*
 * Holds an optional OverlayStyles and an optional OverlayWrapperStyles, each null when absent from
 * the input.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayTransitions(
    val own: OverlayStyles? = null,
    val wrapper: OverlayWrapperStyles? = null
)
