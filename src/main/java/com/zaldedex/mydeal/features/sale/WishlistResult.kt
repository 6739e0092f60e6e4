/*
 * Sealed hierarchy of wishlist outcomes, so a when over WishlistResult covers every case without
 * an else branch.
 */
package com.zaldedex.mydeal.features.sale

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlist

sealed class WishlistResult {
    data class AddedToWishlist(val result: AddToWishlist, val dealId: Int) : WishlistResult()
    data class RemovedFromWishlist(
        val result: RemoveFromWishlist,
        val dealId: Int
    ) : WishlistResult()

    data class NeedsAuthentication(val dealId: Int) : WishlistResult()
    /**
     * Singleton with no fields, so every Loading reference is the same instance.
     */
    object Loading : WishlistResult()
    data class Error(val error: Throwable) : WishlistResult()
}
