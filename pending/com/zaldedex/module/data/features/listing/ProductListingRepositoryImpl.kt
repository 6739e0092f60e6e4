package com.zaldedex.module.data.features.listing

import com.zaldedex.module.data.features.listing.mapper.toListingRequestDTO
import com.zaldedex.module.domain.features.category.models.ProductListing
import io.reactivex.rxjava3.core.Single
import app.category.service.ProductListingService
import mapper.toProductListing
import app.listing.params.ProductListingParams
import remote.ProductListingRemoteSource
import app.session.SessionStore

internal class ProductListingRepositoryImpl(
    private val authLocalSource: SessionStore,
    private val remoteSource: ProductListingRemoteSource,
) : ProductListingService {

    /**
     * Both listing calls share the same params mapping; only the remote endpoint differs.
     */
    override fun getProductListing(params: ProductListingParams): Single<ProductListing> {
        // Errors from the remote source reach the caller unmapped through the Single.
        return remoteSource.fetchListing(params.toListingRequestDTO())
            .map { response -> response.toProductListing() }
    }

    override fun getSearchProductListing(params: ProductListingParams): Single<ProductListing> {
        return remoteSource.fetchSearchListing(params.toListingRequestDTO())
            .map { response -> response.toProductListing() }
    }
}
