/*
 * Lists per-state image style blocks; own has no default, so input must supply it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageElements(
    val own: List<BasicStateStylingBlock<DataImageStyles>>
)
