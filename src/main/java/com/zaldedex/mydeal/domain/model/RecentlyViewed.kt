package com.zaldedex.mydeal.domain.model

/**
 * A deal the user opened, kept with the image shown for it.
 */
data class RecentlyViewed(
    val dealId: Long,
    val imageUrl: String
)
