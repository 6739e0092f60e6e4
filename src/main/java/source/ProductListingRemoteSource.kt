package source

import app.listing.dto.ListingRequestDTO
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import io.reactivex.Single

/**
 * The listing endpoints: the plain (category, brand, seller) listing and the search listing.
 */
interface ProductListingRemoteSource {
    fun getProductListing(params: ListingRequestDTO): Single<ProductListingResponseDTO>
    fun getSearchProductListing(params: ListingRequestDTO): Single<ProductListingResponseDTO>
}
