package search

import com.zaldedex.module.domain.features.common.NavLink

/**
 * The three suggestion lists of a typed search.
 */
data class SearchResult(
    val searchSuggestions: List<SuggestionItem>,
    val categorySuggestions: List<SuggestionItem>,
    val brandSuggestions: List<SuggestionItem>,
)

data class SuggestionItem(
    val value: String,
    val label: String,
    val navLink: NavLink,
)
