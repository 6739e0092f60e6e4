/*
 * Wishlist deal ids with a total. The defaults describe an empty wishlist with total zero.
 */
package app.wishlist.domain

data class DealIdWishlist(
    val total: Int = 0,
    val dealIds: List<Int> = listOf()
)
