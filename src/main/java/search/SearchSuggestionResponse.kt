package search

/**
 * The empty-search suggestions: trending categories and shop-by-room links.
 */
data class SearchSuggestionResponse(
    val trendingCategories: List<SuggestionItemDto>?,
    val shopByRooms: List<SuggestionItemDto>?,
)
