/*
 * Immutable shipping state for product details, covering the postal suburb search and freight
 * calculation, replaced through copy. Defaults mean no query, no suggestions, no selected suburb
 * and no freight yet.
 */
package app.product

import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion

data class ProductDetailsShippingUiState(
    val isQueryingPostalSuggestions: Boolean = false,
    val postalSuburbQuery: String = "",
    val postalSuggestions: List<PostalSuburbSuggestion> = emptyList(),
    val hasInitialPostalSuburb: Boolean = false,
    val initialPostalSuburb: PostalSuburbSuggestion? = null,
    val selectedPostalSuburb: PostalSuburbSuggestion? = null,
    val postalSuburbErrorMsg: String = "",
    val hasSeenShippingErrorMsg: Boolean = false,
    val isCalculatingFreight: Boolean = false,
    val freight: Freight? = null
)
