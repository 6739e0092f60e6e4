/*
 * Carries a close button's styling as a list of BasicStateStylingBlock entries typed by
 * CloseButtonStyles, read with kotlinx.serialization.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The own field has no default, so decoding fails when the key is absent.
 */
@Serializable
data class CloseButtonElements(
    val own: List<BasicStateStylingBlock<CloseButtonStyles>>
)
