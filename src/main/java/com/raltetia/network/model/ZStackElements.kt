/*
 * Serializable holder of own styling blocks; own has no default, so decoding requires it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackElements(
    val own: List<BasicStateStylingBlock<ZStackStyle>>
)
