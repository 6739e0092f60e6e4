/*
 * Serializable campaign offer with one creative; a missing catalogItems field decodes as an empty
 * list.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOffer(
  val campaignId: String,
  val creative: NetworkCreative,
  val catalogItems: List<NetworkCatalogItem> = emptyList()
)
