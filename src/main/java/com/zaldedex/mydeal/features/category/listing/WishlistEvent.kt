package com.zaldedex.mydeal.features.category.listing

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlist

/**
 * Sealed class representing all wishlist-related events for the category listing screen.
 */
sealed class WishlistEvent {

    /**
     * Triggered when a deal is added to wishlist.
     *
     * @property result The result of adding to wishlist.
     * @property dealId The ID of the deal that was added to wishlist.
     */
    data class AddedToWishlist(
        val result: AddToWishlist,
        val dealId: Int
    ) : WishlistEvent()

    /**
     * Triggered when a deal is removed from wishlist.
     *
     * @property result The result of removing from wishlist.
     * @property dealId The ID of the deal that was removed from wishlist.
     */
    data class RemovedFromWishlist(
        val result: RemoveFromWishlist,
        val dealId: Int
    ) : WishlistEvent()

    /**
     * Triggered when a wishlist operation fails.
     *
     * @property error The throwable with error details.
     */
    data class Error(
        val error: Throwable
    ) : WishlistEvent()
}
