/*
 * Wishlist of full Deal objects alongside a total count.
 */
package app.wishlist.domain

import com.zaldedex.module.domain.features.category.models.Deal

data class DealWishlist(
    val total: Int,
    val deals: List<Deal>
)
