/*
 * Serializable wrapper whose own list holds the link's style blocks, each parameterised by
 * StaticLinkStyles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class StaticLinkElements(
    val own: List<BasicStateStylingBlock<StaticLinkStyles>>
)
