/*
 * Wraps a list of RowStyle styling blocks; own has no default, so decoding needs it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowElements(
    val own: List<BasicStateStylingBlock<RowStyle>>,
)
