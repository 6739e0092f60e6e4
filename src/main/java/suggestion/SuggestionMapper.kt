/*
 * Extension mapper that builds a ListEmptySuggestionVO from a SearchSuggestionResponse by turning
 * each DTO into a SearchSuggestionItemVO.
 */
package suggestion

import search.SearchSuggestionResponse

/**
 * Maps [SearchSuggestionResponse] to a UI data object [ListEmptySuggestionVO]
 */
fun SearchSuggestionResponse.toListEmptySuggestionVO(): ListEmptySuggestionVO {
    // A null list in the response becomes an empty list, so this mapper never fills the VO with
    // null. Every item keeps the default isDeletable of false.
    val shopByRooms = shopByRooms?.map { dto ->
        SearchSuggestionItemVO(
            title = dto.title,
            navLink = dto.navLink
        )
    } ?: emptyList()

    val trendingCategories = trendingCategories?.map { dto ->
        SearchSuggestionItemVO(
            title = dto.title,
            navLink = dto.navLink
        )
    } ?: emptyList()

    return ListEmptySuggestionVO(
        trendingCategories = trendingCategories,
        shopByRooms = shopByRooms,
    )
}
