/*
 * The list of deal items that fetchTrendingDeals returns after unwrapping the response's data.
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO

data class TrendingDealResponseDTO(
	@SerializedName("trendingDeals") val trendingDeals: List<ListingDealItemDTO>
)
