/*
 * Wraps an optional RowStyle under own, which decodes as null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowTransitions(
    val own: RowStyle? = null
)
