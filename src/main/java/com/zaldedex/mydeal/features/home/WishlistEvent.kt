/*
 * Models the outcomes of a wishlist action. An add or remove success carries its result and deal
 * id, a need for sign-in carries only the deal id, a failure carries the Throwable, and Empty
 * carries nothing.
 */
package com.zaldedex.mydeal.features.home

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlist

sealed class WishlistEvent {
    data class AddedToWishlist(val result: AddToWishlist, val dealId: Int) : WishlistEvent()
    data class RemovedFromWishlist(val result: RemoveFromWishlist, val dealId: Int) : WishlistEvent()
    data class NeedsAuthentication(val dealId: Int) : WishlistEvent()
    data class Error(val error: Throwable) : WishlistEvent()
    object Empty : WishlistEvent()
}
