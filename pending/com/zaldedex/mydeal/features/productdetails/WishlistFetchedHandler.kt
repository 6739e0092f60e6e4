package com.zaldedex.mydeal.features.productdetails

import app.wishlist.domain.DealIdWishlist
import oj.a_2

internal object WishlistFetchedHandler : (DealIdWishlist) -> Unit {
    /**
     * The fetched ids are ignored; only a fixed message goes to a_2.a.a.
     */
    override fun invoke(wishlistIds: DealIdWishlist) {
        a_2.a.a("wishlist ids fetched successfully")
    }
}
