package com.zaldedex.module.data.features.search

import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO
import rg.a_2
import rg.r_2
import app.repository.SearchRepository
import searchlocal.SearchLocalDataSource
import searchmodels.SearchConfig
import searchmodels.SearchSuggestionResponse
import search.SearchService
import app.trending.TrendingDealsResponse
import trendingmapper.toTrendingDealResponse

class SearchRepositoryImpl(
  private val remote: SearchService,
  private val searchLocalDataSource: SearchLocalDataSource
) : SearchRepository {
  override fun getTrendingDeals(): r_2<TrendingDealsResponse> {
    return remote.getTrendingDeals().o { it.toTrendingDealResponse() }
  }

  override fun searchProducts(query: String): r_2<SearchSuggestionResponse> {
    return remote.fetchSuggestions(query)
  }

  /**
   * Config is read only from the local source; no remote call is made.
   */
  override fun getSearchConfig(): r_2<SearchConfig> {
    return searchLocalDataSource.getSearchConfig()
  }

  override fun fetchEmptySuggestion(): a_2 {
    return remote.fetchEmptySuggestions()
      .j {
        searchLocalDataSource.saveEmptySuggestions(EmptySuggestionsDTO.toDomain(it))
      }
  }
}
