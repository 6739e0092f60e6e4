/*
 * Turns listing parameters into the request DTO, copying most fields as they are and flattening
 * the selected refinements into one string.
 */
package com.zaldedex.module.data.features.listing.mapper

import android.net.Uri
import app.listing.params.ProductListingParams
import app.listing.dto.ListingRequestDTO

fun ProductListingParams.toListingRequestDTO(): ListingRequestDTO {
  // Options are percent-encoded but keys are not, so key "brand" with options "A&B" and "C" gives
  // "brand:A%26B|C"; with no refinements the field is an empty string.
  return ListingRequestDTO(
    navLink.linkType.value,
    navLink.id,
    navLink.url,
    fromPrice = fromPrice,
    toPrice = toPrice,
    // Each refinement becomes "key:option|option", refinements are separated by commas.
    selectedRefinements = selectedRefinements.joinToString(",") {
      "${it.key}:${it.selectedOptions.joinToString("|") { option ->
        Uri.encode(option)
      }}"
    },
    categoryIdRefinement = categoryIdRefinement,
    sortKey = sortKey,
    currentPage = currentPage,
    shouldFetchCategorySuggestions = shouldFetchCategorySuggestions,
    shouldFetchRefinements = shouldFetchRefinements,
    query = query,
    shouldFetchSubCategories = shouldFetchSubCategories,
    payload = payload,
  )
}
