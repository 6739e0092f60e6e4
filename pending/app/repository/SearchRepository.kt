package app.repository

import search.SearchResult
import search.SearchSuggestionResponse
import app.trending.TrendingDealsResponse
import rg.a_2
import rg.r_2

/**
 * Each read returns an r_2 of its result. clearSearchHistory alone returns a_2.
 */
interface SearchRepository {
  fun getSearchFilters(): r_2<TrendingDealsResponse>

  fun searchProducts(query: String): r_2<SearchResult>

  fun getSearchConfig(): r_2<SearchSuggestionResponse>

  fun clearSearchHistory(): a_2
}
