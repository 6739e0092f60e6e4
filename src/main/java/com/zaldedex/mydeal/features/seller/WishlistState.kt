/*
 * Models the outcome of a wishlist add or remove as one of five states. Idle carries nothing,
 * Error wraps the Throwable, and the other three keep the affected dealId.
 */
package com.zaldedex.mydeal.features.seller

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlist

sealed class WishlistState {
    object Idle : WishlistState()
    data class AddedToWishlist(
        val result: AddToWishlist,
        val dealId: Int
    ) : WishlistState()
    data class RemovedFromWishlist(
        val result: RemoveFromWishlist,
        val dealId: Int
    ) : WishlistState()
    data class NeedsAuthentication(val dealId: Int) : WishlistState()
    data class Error(val error: Throwable) : WishlistState()
}
