/*
 * Fetches search suggestions and the fallbacks for empty results or empty suggestions, each as a
 * Single that sends its request on subscription.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.search.models.response.EmptySuggestionsDTO
import com.zaldedex.module.network.features.search.models.response.SearchProductSuggestionResponse
import com.zaldedex.module.network.features.search.models.response.TrendingDealResponseDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    /**
     * Only this call's response is not wrapped in MyDealResponse; a "&" in q is percent-encoded as
     * %26.
     */
    @GET("api/search/product-suggestions")
    fun getProductSuggestions(@Query("q") q: String): Single<SearchProductSuggestionResponse>

    @GET("api/search/empty-results-fallback")
    fun getEmptyResultsFallback(): Single<MyDealResponse<TrendingDealResponseDTO>>

    @GET("api/search/empty-suggestions-fallback")
    fun getEmptySuggestionsFallback(): Single<MyDealResponse<EmptySuggestionsDTO>>
}
