/*
 * Loads product listing pages and search results in one of two ways, chosen by the request's
 * payload. A non-blank payload is appended to a base URL and fetched as a raw link. Otherwise the
 * request's separate filter fields are sent as individual API arguments. Both paths unwrap the
 * response envelope and emit only its data.
 */
package com.zaldedex.module.network.features.listing

import app.api.ProductListingApi
import app.listing.dto.ListingRequestDTO
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import io.reactivex.Single
import source.ProductListingRemoteSource

class ListingRemoteSourceImpl(
  private val productListingApiService: ProductListingApi,
  private val basePreferencesHelper: EnvironmentSettings,
) : ProductListingRemoteSource {

  /**
   * A null, empty or whitespace-only payload falls through to the filter-based request.
   */
  override fun getProductListing(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    return if (!params.payload.isNullOrBlank()) {
      getProductListingWithPayload(params)
    } else {
      getProductListingWithFilters(params)
    }
  }

  /**
   * Uses the same payload rule as getProductListing, but sends the request to the search
   * endpoints.
   */
  override fun getSearchProductListing(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    return if (!params.payload.isNullOrBlank()) {
      getSearchProductListingWithPayload(params)
    } else {
      getSearchProductListingWithFilters(params)
    }
  }

  /**
   * A categoryIdRefinement of 0 is sent as null rather than 0. Category suggestions are never
   * requested for a plain listing.
   */
  private fun getProductListingWithFilters(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    return productListingApiService.getProductListingPage(
      linkId = params.linkId,
      linkType = params.linkType,
      fromPrice = params.fromPrice,
      toPrice = params.toPrice,
      sortKey = params.sortKey,
      currentPage = params.currentPage,
      shouldFetchRefinements = params.shouldFetchRefinements,
      shouldFetchSubCategories = params.shouldFetchSubCategories,
      categoryIdRefinement = if (params.categoryIdRefinement == 0) null else params.categoryIdRefinement,
      selectedRefinements = params.selectedRefinements,
      fetchCategorySuggestions = false
    ).map { it.data }
  }

  private fun getProductListingWithPayload(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    // The payload is appended verbatim after the path, so it must carry its own leading separator.
    // The base comes from basePreferencesHelper.orDefault, which receives the literal host as its
    // argument.
    return productListingApiService.getListingByUrl(url = "${basePreferencesHelper.orDefault("https://mobileapp-api.shop.example")}/api/product-listing${params.payload}")
      .map { it.data }
  }

  // Search product listing function
  private fun getSearchProductListingWithFilters(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    // Unlike the plain listing, this calls getProductListing, passes the search query and requests
    // category suggestions.
    return productListingApiService.getProductListing(
      linkId = params.linkId,
      linkType = params.linkType,
      fromPrice = params.fromPrice,
      toPrice = params.toPrice,
      sortKey = params.sortKey,
      currentPage = params.currentPage,
      shouldFetchRefinements = params.shouldFetchRefinements,
      shouldFetchSubCategories = params.shouldFetchSubCategories,
      selectedRefinements = params.selectedRefinements,
      categoryIdRefinement = if (params.categoryIdRefinement == 0) null else params.categoryIdRefinement,
      fetchCategorySuggestions = true,
      query = params.query
    ).map { it.data }
  }

  private fun getSearchProductListingWithPayload(params: ListingRequestDTO): Single<ProductListingResponseDTO> {
    // This calls getListingByLink under the search path, while the plain listing calls
    // getListingByUrl.
    return productListingApiService.getListingByLink(url = "${basePreferencesHelper.orDefault("https://mobileapp-api.shop.example")}/api/search/product-listing${params.payload}")
      .map { it.data }
  }
}
