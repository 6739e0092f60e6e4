/*
 * Serializable container that holds a scrollable column's own state-specific styling blocks, each
 * typed with ScrollableColumnStyle.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableColumnElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>
)
