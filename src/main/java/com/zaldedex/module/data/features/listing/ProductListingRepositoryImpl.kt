/*
 * Loads product listings from the remote source by turning ProductListingParams into a request DTO
 * and mapping each response to a ProductListing.
 */
package com.zaldedex.module.data.features.listing

import com.zaldedex.module.data.features.listing.mapper.toListingRequestDTO
import com.zaldedex.module.domain.features.category.models.ProductListing
import io.reactivex.Single
import app.category.service.ProductListingService
import app.mapper2.toProductListing
import app.listing.params.ProductListingParams
import source.ProductListingRemoteSource
import app.session.SessionStore

internal class ProductListingRepositoryImpl(
    private val authLocalSource: SessionStore,
    private val remoteSource: ProductListingRemoteSource,
) : ProductListingService {

    override fun loadListing(params: ProductListingParams): Single<ProductListing> {
        // Uses the regular listing endpoint, while loadListingPage calls getSearchProductListing
        // with the same request and response mapping. An error from the remote source passes
        // through map untouched.
        return remoteSource.getProductListing(params.toListingRequestDTO())
            .map { response -> response.toProductListing() }
    }

    override fun loadListingPage(params: ProductListingParams): Single<ProductListing> {
        return remoteSource.getSearchProductListing(params.toListingRequestDTO())
            .map { response -> response.toProductListing() }
    }
}
