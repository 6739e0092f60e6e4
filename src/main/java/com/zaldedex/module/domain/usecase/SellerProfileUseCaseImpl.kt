/*
 * Loads a seller profile by URL or by seller id and marks the profile's popular products against
 * the user's wishlist ids. Each method fetches the profile first and then the wishlist ids, one
 * after the other. The profile result is returned in every case. A failed wishlist fetch only
 * skips the marking, and a failed profile is passed back unchanged.
 */
package com.zaldedex.module.domain.usecase

import app.repository2.SellerRepository
import app.result.Result2
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.domain.features.seller.SellerProfile

class SellerProfileUseCaseImpl(
    private val sellerRepository: SellerRepository,
    private val wishlistRepository: WishlistRepository,
) : SellerRepository {
    override suspend fun getSellerProfileByUrl(url: String): Result2<SellerProfile> {
        val sellerProfileResponse = sellerRepository.getSellerProfileByUrl(url)
        // The wishlist is fetched even when the profile request has already failed.
        val wishlistResponse = wishlistRepository.getWishlistIds()

        if (sellerProfileResponse is Result2.Success && wishlistResponse is Result2.Success) {
            // When popularProducts is null this step is skipped; the deals updated here belong to
            // the same profile object that is returned.
            sellerProfileResponse.data.popularProducts?.forEach { deal -> deal.updateWishlist(wishlistResponse.data) }
        }

        return sellerProfileResponse
    }

    override suspend fun getSellerProfile(sellerId: Int): Result2<SellerProfile> {
        val sellerProfileResponse = sellerRepository.getSellerProfile(sellerId)
        // The wishlist is fetched in the same order and under the same rules as in the URL variant
        // above.
        val wishlistResponse = wishlistRepository.getWishlistIds()

        if (sellerProfileResponse is Result2.Success && wishlistResponse is Result2.Success) {
            sellerProfileResponse.data.popularProducts?.forEach { deal -> deal.updateWishlist(wishlistResponse.data) }
        }

        return sellerProfileResponse
    }
}
