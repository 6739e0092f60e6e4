package search

import com.zaldedex.mydeal.domain.model.RecentlyViewed
import suggestion.SearchSuggestionItemVO

/**
 * What the keyword search screen shows: with an empty query, the user's recent searches and
 * recently viewed deals, or the trending and room fallbacks when there is no history; while
 * typing, the live suggestion, category and brand sections.
 */
data class SearchSuggestions(
    val recentSearches: List<SearchSuggestionItemVO>? = null,
    val recentlyViewed: List<RecentlyViewed>? = null,
    val trendingCategories: List<SearchSuggestionItemVO>? = null,
    val shopByRooms: List<SearchSuggestionItemVO>? = null,
    val suggestions: List<SearchSuggestionItemVO>? = null,
    val categories: List<SearchSuggestionItemVO>? = null,
    val brands: List<SearchSuggestionItemVO>? = null,
) {
    fun isSignedOutView(): Boolean = recentSearches.isNullOrEmpty() && recentlyViewed.isNullOrEmpty()
}
