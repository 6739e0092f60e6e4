/*
 * Holds the two optional suggestion lists that the empty-suggestions fallback call returns. It
 * also converts them into the domain SearchSuggestionResponse.
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
import search.SearchSuggestionResponse
import search.SuggestionItemDto
import app.mapping.toNavLink

data class EmptySuggestionsDTO(
	@SerializedName("trendingCategories") val trendingCategories: List<EmptySuggestionDTO>?,
	@SerializedName("shopByRooms") val shopByRooms: List<EmptySuggestionDTO>?,
) {
	companion object {
		/**
		 * Because this extension is declared in the companion object, callers need the companion
		 * in scope to use it.
		 */
		fun EmptySuggestionsDTO.toSuggestions(): SearchSuggestionResponse {

			// A list that is absent stays null and becomes an empty list, so the result always
			// carries both lists. Each item keeps its title and has its navLink converted with
			// toNavLink().
			val shopItems = shopByRooms?.map { item ->
				SuggestionItemDto(
					title = item.title,
					navLink = item.navLink.toNavLink()
				)
			} ?: emptyList()
			val trendingItems = trendingCategories?.map { item ->
				SuggestionItemDto(
					title = item.title,
					navLink = item.navLink.toNavLink()
				)
			} ?: emptyList()
			return SearchSuggestionResponse(
				trendingCategories = trendingItems,
				shopByRooms = shopItems
			)
		}
	}
}
