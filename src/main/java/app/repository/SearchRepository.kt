package app.repository

import search.SearchResult
import search.SearchSuggestionResponse
import app.trending.TrendingDealResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each read returns a Single of its result. clearSearchHistory alone returns a Completable.
 */
interface SearchRepository {
  fun getSearchFilters(): Single<TrendingDealResponse>

  fun searchProducts(query: String): Single<SearchResult>

  fun getSearchConfig(): Single<SearchSuggestionResponse>

  fun clearSearchHistory(): Completable
}
