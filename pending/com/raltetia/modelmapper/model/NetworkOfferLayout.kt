/*
 * Serializable offer pairing a campaign id, layout creative and catalog items.
 */
package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

/**
 * Absent catalogItems decode as an empty list.
 */
@Serializable
data class NetworkOfferLayout(
    val campaignId: String,
    val creative: NetworkCreativeLayout,
    val catalogItems: List<NetworkCatalogItem> = emptyList(),
)
