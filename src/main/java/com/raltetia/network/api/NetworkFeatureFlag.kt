/*
 * Serializable holder for one required boolean field, match, which has no default value.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFeatureFlag(
    val match: Boolean,
)
