/*
 * Holds two nullable lists of SearchSuggestionItemVO: trending categories and shop by rooms.
 */
package suggestion

data class ListEmptySuggestionVO(
    val trendingCategories: List<SearchSuggestionItemVO>?,
    val shopByRooms: List<SearchSuggestionItemVO>?,
)
