package com.zaldedex.mydeal.domain.model

/**
 * A deal the user opened, kept in preferences.
 */
data class RecentlyViewed(
    val dealId: Long,
    val imageUrl: String
)
