package app.category.service

import app.listing.params.ProductListingParams
import com.zaldedex.module.domain.features.category.models.ProductListing
import io.reactivex.Single

/**
 * Both calls take the same params type and return the listing wrapped in Single.
 */
interface ProductListingService {
    fun loadListing(params: ProductListingParams): Single<ProductListing>
    fun loadListingPage(params: ProductListingParams): Single<ProductListing>
}
