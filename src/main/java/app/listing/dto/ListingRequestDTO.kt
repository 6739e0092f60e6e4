/*
 * Carries the parameters of one listing request as read-only properties with hand-written value
 * semantics. These are the link, price range, refinements, sort, page, query and fetch flags.
 * equals and hashCode both cover all fourteen properties in the same order, so two requests built
 * from equal inputs compare equal and hash alike. toString prints every field.
 */
package app.listing.dto

import java.math.BigDecimal

class ListingRequestDTO(
  val linkType: Int,
  val linkId: Int,
  val url: String?,
  val fromPrice: BigDecimal?,
  val toPrice: BigDecimal?,
  val selectedRefinements: String,
  val categoryIdRefinement: Int,
  val sortKey: String,
  val currentPage: Int,
  val shouldFetchCategorySuggestions: Boolean,
  val shouldFetchRefinements: Boolean,
  val query: String?,
  val shouldFetchSubCategories: Boolean,
  val payload: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact class match is required, not an `is` check. A null argument also fails here,
    // because null?.javaClass is null.
    if (javaClass != other?.javaClass) return false

    other as ListingRequestDTO

    if (linkType != other.linkType) return false
    if (linkId != other.linkId) return false
    if (url != other.url) return false
    // BigDecimal equality depends on scale as well as value, so 1.0 and 1.00 make the requests
    // unequal. Their hash codes usually differ as well.
    if (fromPrice != other.fromPrice) return false
    if (toPrice != other.toPrice) return false
    if (selectedRefinements != other.selectedRefinements) return false
    if (categoryIdRefinement != other.categoryIdRefinement) return false
    if (sortKey != other.sortKey) return false
    if (currentPage != other.currentPage) return false
    if (shouldFetchCategorySuggestions != other.shouldFetchCategorySuggestions) return false
    if (shouldFetchRefinements != other.shouldFetchRefinements) return false
    if (query != other.query) return false
    if (shouldFetchSubCategories != other.shouldFetchSubCategories) return false
    if (payload != other.payload) return false

    return true
  }

  // Booleans hash as 1 or 0.
  override fun hashCode(): Int {
    // Each Int hashes to its own value. For example, linkType 2 and linkId 5 give 31 * 2 + 5 = 67
    // before url is mixed in.
    var result = linkType.hashCode()
    result = 31 * result + linkId.hashCode()
    // A null url adds 0, so a null url and a url whose hash happens to be 0 mix in the same way.
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + (fromPrice?.hashCode() ?: 0)
    result = 31 * result + (toPrice?.hashCode() ?: 0)
    result = 31 * result + selectedRefinements.hashCode()
    result = 31 * result + categoryIdRefinement.hashCode()
    result = 31 * result + sortKey.hashCode()
    result = 31 * result + currentPage.hashCode()
    result = 31 * result + (if (shouldFetchCategorySuggestions) 1 else 0)
    result = 31 * result + (if (shouldFetchRefinements) 1 else 0)
    result = 31 * result + (query?.hashCode() ?: 0)
    result = 31 * result + (if (shouldFetchSubCategories) 1 else 0)
    result = 31 * result + (payload?.hashCode() ?: 0)
    return result
  }

  /**
   * Nullable fields print as "null". Strings are printed without quotes, so an empty string shows
   * as nothing after the equals sign.
   */
  override fun toString(): String {
    return "ListingRequestDTO(linkType=$linkType, linkId=$linkId, url=$url, fromPrice=$fromPrice, toPrice=$toPrice, selectedRefinements=$selectedRefinements, categoryIdRefinement=$categoryIdRefinement, sortKey=$sortKey, currentPage=$currentPage, shouldFetchCategorySuggestions=$shouldFetchCategorySuggestions, shouldFetchRefinements=$shouldFetchRefinements, query=$query, shouldFetchSubCategories=$shouldFetchSubCategories, payload=$payload)"
  }
}
