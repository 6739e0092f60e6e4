/*
 * Implements SearchService over SearchApi. Each method makes one Rx Single call and maps its
 * response. Trending deals and empty-state suggestions are passed through by unwrapping the
 * response's data field. Product suggestions are rebuilt from network items into three
 * SuggestionItem lists.
 */
package com.zaldedex.module.network.features.search

import app.api.SearchApi
import app.mapping.toNavLink
import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO
import com.zaldedex.module.network.features.search.models.response.TrendingDealResponseDTO
import search.SearchResult
import search.SuggestionItem
import io.reactivex.Single
import search.SearchService

internal class SearchNetworkDataSourceImpl constructor(
	private val api: SearchApi,
) : SearchService {

	override fun fetchTrendingDeals(): Single<TrendingDealResponseDTO> {
		return api.getEmptyResultsFallback()
			.map { res -> res.data }
	}

	override fun fetchSuggestions(query: String): Single<SearchResult> {
		// All three suggestion groups are mapped the same way: a null value goes through
		// orEmpty(), the label is kept, and navLink passes through toNavLink(). Item count and
		// order are preserved, so three server items in brandSuggestions give three SuggestionItem
		// entries.
		return api.getProductSuggestions(query).map { response ->
			SearchResult(
				searchSuggestions = response.result.searchSuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = suggestionItem.navLink.toNavLink()
					)
				},
				categorySuggestions = response.result.categorySuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = suggestionItem.navLink.toNavLink()
					)
				},
				brandSuggestions = response.result.brandSuggestions.map { suggestionItem ->
					SuggestionItem(
						value = suggestionItem.value.orEmpty(),
						label = suggestionItem.label,
						navLink = suggestionItem.navLink.toNavLink()
					)
				}
			)
		}
	}

	override fun fetchEmptySuggestions(): Single<EmptySuggestionsDTO> {
		return api.getEmptySuggestionsFallback()
			.map { res -> res.data }
	}
}
