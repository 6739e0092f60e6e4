package com.zaldedex.mydeal.features.productdetails

import app.wishlist.domain.DealIdWishlist
import timber.log.Timber

internal object WishlistFetchedHandler : (DealIdWishlist) -> Unit {
    /**
     * The fetched ids are ignored; only a fixed message goes to Timber.d.
     */
    override fun invoke(wishlistIds: DealIdWishlist) {
        Timber.d("wishlist ids fetched successfully")
    }
}
