/*
 * Flow collector that passes each emitted DealIdWishlist straight to the given view model's
 * updateWishlistState, one value per emit call.
 */
package com.zaldedex.mydeal.features.category.listing

import kotlinx.coroutines.flow.FlowCollector
import app.wishlist.domain.DealIdWishlist

internal class WishlistChangeCollector(
    val model: CategoryListingViewModel
) : FlowCollector<DealIdWishlist> {
    override suspend fun emit(value: DealIdWishlist) {
        model.updateWishlistState(value)
    }
}
