/*
 * Serializable startup payload: millisecond timing limits, optional font list and string-keyed
 * feature flags, with defaults for absent optional fields.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
class NetworkInitResponse(
    val defaultLaunchDelayMilliseconds: Int,
    val clientTimeoutMilliseconds: Int,
    val clientSessionTimeoutMilliseconds: Int? = null,
    val fonts: List<NetworkFontItem>? = null,
    val featureFlags: Map<String, NetworkFeatureFlag> = emptyMap(),
)
