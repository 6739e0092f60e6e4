/*
 * Converts the trending-deals DTO into TrendingDealResponse by mapping each entry through toDeal,
 * keeping order and count.
 */
package trendingmapper

import app.mapping.toDeal
import app.trending.TrendingDealResponse
import com.zaldedex.module.network.features.search.models.response.TrendingDealResponseDTO

fun TrendingDealResponseDTO.toTrendingDealResponse() = TrendingDealResponse(trendingDeals.map { it.toDeal() })
