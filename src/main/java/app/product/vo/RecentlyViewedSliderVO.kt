/*
 * Pairs an optional slider title with an optional recently viewed list.
 */
package app.product.vo

import com.zaldedex.mydeal.domain.model.RecentlyViewed

data class RecentlyViewedSliderVO(
    val title: String? = null,
    val recentlyViewedList: List<RecentlyViewed>? = null
)
