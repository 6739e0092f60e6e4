/*
 * Carries required rich-text styling blocks per state, and optional in-line link styling blocks
 * that default to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class RichTextElements(
    val own: List<BasicStateStylingBlock<RichTextStyle>>,
    val link: List<BasicStateStylingBlock<InLineTextStyle>>? = null,
)
