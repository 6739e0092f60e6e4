/*
 * Serializable holder for a list of BasicTextStyle blocks; the list has no default, so decoding
 * fails without it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextElements(
    val own: List<BasicStateStylingBlock<BasicTextStyle>>
)
