/*
 * Holds the immutable query state for a product listing request: navigation target, price bounds,
 * refinements, sort key, page, search query, payload and flags that choose which extra data to
 * fetch.
 */
package app.listing.params

import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import java.math.BigDecimal

/**
 * Every field has a default, so callers can build one with named arguments alone or derive
 * variants with copy.
 */
data class ProductListingParams(
    val navLink: NavLink = NavLink(LinkType.CATEGORY_LISTING, 0),
    val fromPrice: BigDecimal? = null,
    val toPrice: BigDecimal? = null,
    val selectedRefinements: List<SelectedRefinement> = listOf(),
    val categoryIdRefinement: Int = 0,
    val sortKey: String = "",
    val currentPage: Int = 0,
    val shouldFetchCategorySuggestions: Boolean = false,
    val shouldFetchRefinements: Boolean = true,
    val query: String? = null,
    val shouldFetchSubCategories: Boolean = true,
    val payload: String? = null
)
