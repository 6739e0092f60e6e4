/*
 * Defines the closed set of states a product-details flow can emit: idle, loading, a failure
 * wrapping its Throwable, wishlist add and remove results tagged with the deal id, a deal id that
 * needs sign-in, a created share URL, and fetched details.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import app.wishlist.domain.AddToWishlist

sealed class ProductDetailsEvent {
    object Idle : ProductDetailsEvent()
    object Loading : ProductDetailsEvent()
    data class Error(val error: Throwable) : ProductDetailsEvent()
    data class AddedToWishlist(val result: AddToWishlist, val dealId: Int) :
        ProductDetailsEvent()

    data class NeedsAuthentication(val dealId: Int) : ProductDetailsEvent()
    data class RemovedFromWishlist(val result: RemoveFromWishlist, val dealId: Int) :
        ProductDetailsEvent()

    data class UrlToShareCreated(val urlToShare: String) : ProductDetailsEvent()

    data class ProductDetailsFetched(
        val details: ProductDetailsVO
    ) : ProductDetailsEvent()
}
