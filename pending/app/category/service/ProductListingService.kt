package app.category.service

import app.listing.params.ProductListingParams
import com.zaldedex.module.domain.features.category.models.ProductListing
import rg.r_2

/**
 * Both calls take the same params type and return the listing wrapped in r_2.
 */
interface ProductListingService {
    fun loadListing(params: ProductListingParams): r_2<ProductListing>
    fun loadListingPage(params: ProductListingParams): r_2<ProductListing>
}
