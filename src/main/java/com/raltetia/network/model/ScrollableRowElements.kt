/*
 * Wraps the list of BasicStateStylingBlock entries typed to ScrollableRowStyle.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * With no SerialName given, the property is encoded under the key own.
 */
@Serializable
public data class ScrollableRowElements(
    public val own: List<BasicStateStylingBlock<ScrollableRowStyle>>
)
