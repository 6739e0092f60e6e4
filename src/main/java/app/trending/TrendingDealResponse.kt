/*
 * Holds a list of Deal objects as the trending deals result.
 */
package app.trending

import com.zaldedex.module.domain.features.category.models.Deal

data class TrendingDealResponse(
    val trendingDeals: List<Deal>,
)
