/*
 * A creative as the server sends it. The id, GUID and token are required. Each map defaults to
 * empty when absent, so mappers can iterate it without null checks.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCreativeLayout(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptionsMap: Map<String, NetworkResponseOption> = emptyMap(),
    val copy: Map<String, String> = emptyMap(),
    val images: Map<String, NetworkCreativeImage> = emptyMap(),
    val links: Map<String, NetworkCreativeLink> = emptyMap(),
    val icons: Map<String, NetworkCreativeIcon> = emptyMap()
)
