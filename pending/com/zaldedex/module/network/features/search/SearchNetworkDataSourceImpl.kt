package com.zaldedex.module.network.features.search

import app.api.SearchApi
import app.mapping.NavLinkMapper
import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO
import com.zaldedex.module.network.features.search.models.response.TrendingDealResponseDTO
import domain.SearchResult
import domain.SuggestionItem
import rx.Single
import search.SearchService

internal class SearchNetworkDataSourceImpl constructor(
	private val api: SearchApi,
) : SearchService {

	/**
	 * Unwraps the data field of the response, so callers receive only the payload. Any API error
	 * reaches them through the Single.
	 */
	override fun getTrendingDeals(): Single<TrendingDealResponseDTO> {
		return api.getEmptyResultsFallback()
			.map { res -> res.data }
	}

	/**
	 * Each of the three suggestion lists is mapped the same way, keeping item order. A null value
	 * becomes an empty string, while label and navLink pass through the mapper.
	 */
	override fun searchProductSuggestion(query: String): Single<SearchResult> {
		return api.getProductSuggestions(query).map { response ->
			SearchResult(
				searchSuggestions = response.result.searchSuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = NavLinkMapper.toNavLink(suggestionItem.navLink)
					)
				},
				categorySuggestions = response.result.categorySuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = NavLinkMapper.toNavLink(suggestionItem.navLink)
					)
				},
				brandSuggestions = response.result.brandSuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = NavLinkMapper.toNavLink(suggestionItem.navLink)
					)
				}
			)
		}
	}

	/**
	 * Same unwrapping as getTrendingDeals, applied to the empty-state suggestions payload.
	 */
	override fun emptySuggestion(): Single<EmptySuggestionsDTO> {
		return api.getEmptySuggestionsFallback()
			.map { res -> res.data }
	}
}
