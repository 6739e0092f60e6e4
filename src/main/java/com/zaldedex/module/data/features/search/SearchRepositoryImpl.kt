/*
 * Serves search data as RxJava types from a remote search service and a local data source.
 * Trending deals and query suggestions come from the network. The search config is read only from
 * local storage. clearSearchHistory overwrites that stored config with empty suggestions fetched
 * from the network, so later getSearchConfig calls return them.
 */
package com.zaldedex.module.data.features.search

import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO.Companion.toSuggestions
import io.reactivex.Completable
import io.reactivex.Single
import app.repository.SearchRepository
import searchsource.SearchLocalDataSource
import search.SearchResult
import search.SearchSuggestionResponse
import search.SearchService
import app.trending.TrendingDealResponse
import trendingmapper.toTrendingDealResponse

class SearchRepositoryImpl(
  private val remote: SearchService,
  private val searchLocalDataSource: SearchLocalDataSource
) : SearchRepository {
  override fun getSearchFilters(): Single<TrendingDealResponse> {
    return remote.fetchTrendingDeals().map { it.toTrendingDealResponse() }
  }

  override fun searchProducts(query: String): Single<SearchResult> {
    // The remote result is returned as it is, with no mapping.
    return remote.fetchSuggestions(query)
  }

  override fun getSearchConfig(): Single<SearchSuggestionResponse> {
    return searchLocalDataSource.getEmptySuggestion()
  }

  override fun clearSearchHistory(): Completable {
    // The local replace runs only after the fetch succeeds. If the fetch fails, the Completable
    // errors and the stored suggestions stay as they were.
    return remote.fetchEmptySuggestions()
      .flatMapCompletable {
        searchLocalDataSource.replaceEmptySuggestion(it.toSuggestions())
      }
  }
}
