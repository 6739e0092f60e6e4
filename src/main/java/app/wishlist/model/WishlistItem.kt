package app.wishlist.model

/**
 * A deal id stored in the local wishlist_deals table.
 */
data class WishlistItem(
    val id: Long
)
