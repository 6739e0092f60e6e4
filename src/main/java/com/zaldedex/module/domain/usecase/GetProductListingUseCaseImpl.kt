package com.zaldedex.module.domain.usecase

import app.category.service.ProductListingService
import app.listing.params.ProductListingParams
import app.repository2.ProductListingRepository
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.domain.features.category.models.ProductListing
import com.zaldedex.module.domain.features.common.LinkType
import io.reactivex.Single
class GetProductListingUseCaseImpl(
    private val productListingRepository: ProductListingService,
    private val wishlistRepository: WishlistRepository,
) : ProductListingRepository {
    /**
     * Retrieves product listing.
     * Also emits the wishlist state together with the listing fetch to determine
     * whether it is wishlisted or not.
     * @param params request parameters
     * @return single of product listing
     */
    override fun getProductListingWithSavedState(params: ProductListingParams): Single<ProductListing> {
        val wishlistIdsSubject = wishlistRepository.observeWishlistIds()

        // Search listings load a single page through loadListingPage. Every other link type uses
        // loadListing.
        val productListingSubject = if (params.navLink.linkType == LinkType.SEARCH_LISTING) {
            productListingRepository.loadListingPage(params)
        } else {
            productListingRepository.loadListing(params)
        }

        // Each deal is updated in place against the current wishlist ids. A null deals or
        // recommendedDeals list is skipped, and the same listing object is returned.
        return Single.zip(wishlistIdsSubject, productListingSubject) { wishlist, listing ->
            listing.deals?.forEach { deal -> deal.updateWishlist(wishlist) }
            listing.recommendedDeals?.forEach { deal -> deal.updateWishlist(wishlist) }

            listing
        }
    }
}
