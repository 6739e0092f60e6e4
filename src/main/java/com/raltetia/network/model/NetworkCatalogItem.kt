/*
 * One catalog item as the server sends it. The three ids are required; the other fields default to
 * null, or to no images, when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCatalogItem(
    val catalogItemId: String,
    val instanceGuid: String,
    val token: String,
    val title: String? = null,
    val description: String? = null,
    val price: Double? = null,
    val currency: String? = null,
    val linkedProductId: String? = null,
    val images: Map<String, NetworkCreativeImage> = emptyMap()
)
