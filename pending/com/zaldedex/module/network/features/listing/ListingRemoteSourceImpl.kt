package com.zaldedex.module.network.features.listing

import app.api.ProductListingApi
import app.listing.dto.ListingRequestDTO
import app.ui.extensions.EnvironmentSettings
import preferences.orDefault
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import rg.r_2
import source.ProductListingRemoteSource

class ListingRemoteSourceImpl(
  private val productListingApiService: ProductListingApi,
  private val basePreferencesHelper: EnvironmentSettings,
) : ProductListingRemoteSource {

  override fun getProductListing(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    // A non-blank payload takes priority over every filter field. A null, empty or whitespace-only
    // payload falls back to the filter query.
    return if (!params.payload.isNullOrBlank()) {
      getProductListingWithPayload(params)
    } else {
      getProductListingWithFilters(params)
    }
  }

  override fun getSearchProductListing(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    return if (!params.payload.isNullOrBlank()) {
      getSearchProductListingWithPayload(params)
    } else {
      getSearchProductListingWithFilters(params)
    }
  }

  private fun getProductListingWithFilters(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    // A categoryIdRefinement of 0 means no category and is sent as null. Unlike search, this sets
    // isMainCategory to false and sends no keyword.
    return productListingApiService.getProductListing(
      linkId = params.linkId,
      linkType = params.linkType,
      fromPrice = params.fromPrice,
      toPrice = params.toPrice,
      sortKey = params.sortKey,
      page = params.currentPage,
      getRefinements = params.shouldFetchRefinements,
      getSubcategory = params.shouldFetchSubCategories,
      filterCategoryId = if (params.categoryIdRefinement == 0) null else params.categoryIdRefinement,
      selectedRefinements = params.selectedRefinements,
      isMainCategory = false
    ).map { it.data }
  }

  private fun getProductListingWithPayload(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    // The payload is appended unchanged after the path, so it must carry its own separator. For
    // example, a payload of "?page=2" yields "<base>/api/product-listing?page=2".
    return productListingApiService.getProductListingByUrl(url = "${basePreferencesHelper.orDefault("https://mobileapp-api.shop.example")}/api/product-listing${params.payload}")
      .map { it.data }
  }

  // Search product listing function
  private fun getSearchProductListingWithFilters(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    return productListingApiService.getSearchProductListing(
      linkId = params.linkId,
      linkType = params.linkType,
      fromPrice = params.fromPrice,
      toPrice = params.toPrice,
      sortKey = params.sortKey,
      page = params.currentPage,
      getRefinements = params.shouldFetchRefinements,
      getSubcategory = params.shouldFetchSubCategories,
      selectedRefinements = params.selectedRefinements,
      filterCategoryId = if (params.categoryIdRefinement == 0) null else params.categoryIdRefinement,
      isMainCategory = true,
      keyword = params.query
    ).map { it.data }
  }

  private fun getSearchProductListingWithPayload(params: ListingRequestDTO): r_2<ProductListingResponseDTO> {
    // This joins the URL the same way as the plain listing, but under the search path. No keyword
    // is added, so any search term must already be inside the payload.
    return productListingApiService.getSearchProductListingByUrl(url = "${basePreferencesHelper.orDefault("https://mobileapp-api.shop.example")}/api/search/product-listing${params.payload}")
      .map { it.data }
  }
}
