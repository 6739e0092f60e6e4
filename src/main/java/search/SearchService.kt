/*
 * Each method returns an RxJava Single that emits one response or an error.
 */
package search

import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO
import com.zaldedex.module.network.features.search.models.response.TrendingDealResponseDTO
import io.reactivex.Single

/**
 * SearchService fetches trending deals and search suggestions.
 */
interface SearchService {

    fun fetchTrendingDeals(): Single<TrendingDealResponseDTO>

    /**
     * Takes the query text and yields a SearchResult instead of a response DTO.
     */
    fun fetchSuggestions(query: String): Single<SearchResult>

    fun fetchEmptySuggestions(): Single<EmptySuggestionsDTO>
}
