package app.repository2

import app.listing.params.ProductListingParams
import com.zaldedex.module.domain.features.category.models.ProductListing
import rg.r_2

interface ProductListingRepository {
    /**
     * All listing options travel in one params object.
     */
    fun getProductListing(params: ProductListingParams): r_2<ProductListing>
}
