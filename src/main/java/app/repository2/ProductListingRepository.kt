/*
 * Declares a single lookup producing a product listing from listing parameters as an Rx Single.
 */
package app.repository2

import app.listing.params.ProductListingParams
import com.zaldedex.module.domain.features.category.models.ProductListing
import io.reactivex.Single

interface ProductListingRepository {
    fun getProductListingWithSavedState(params: ProductListingParams): Single<ProductListing>
}
