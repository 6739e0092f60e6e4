/*
 * Serializable holder for a list of BasicStateStylingBlock entries, each typed to ColumnStyle.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnElements(
    val own: List<BasicStateStylingBlock<ColumnStyle>>
)
