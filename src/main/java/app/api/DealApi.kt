/*
 * Fetches deal details, price and stock, postal-suburb checks and freight quotes, and posts notify
 * requests for a deal. Single-returning calls run on subscription; suspend calls that return the
 * body directly throw on a non-2xx status.
 */
package app.api

import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburb
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionDTO
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionsDTO
import com.zaldedex.module.network.features.productdetails.model.DealDetailsDTO
import com.zaldedex.module.network.features.productdetails.model.DealPriceStockDTO
import com.zaldedex.module.network.features.productdetails.model.NotifyMeRequestDTO
import com.zaldedex.module.network.features.productdetails.model.NotifyMeResultDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DealApi {

    /**
     * Shares its path template with getDealDetailsById; the value is percent-encoded as one
     * segment, so "a/b" is sent as "a%2Fb".
     */
    @GET("api/deal/details/{url}")
    fun getDealDetailsByUrl(@Path("url") url: String): Single<MyDealResponse<DealDetailsDTO>>

    /**
     * The id becomes the path segment and linkType an extra query, e.g. 42 and 1 give
     * "api/deal/details/42?linkType=1".
     */
    @GET("api/deal/details/{dealId}")
    fun getDealDetailsById(
        @Path("dealId") id: Int,
        @Query("linkType") linkType: Int
    ): Single<MyDealResponse<DealDetailsDTO>>

    @GET("api/deal/pricestock/{url}")
    fun getDealPriceStock(
        @Path("url") url: String
    ): Single<MyDealResponse<DealPriceStockDTO>>

    /**
     * A null tracking argument is left out of the query, so with only position "3" the request for
     * deal 7 is "api/deal/pricestock/7?position=3".
     */
    @GET("api/deal/pricestock/{dealId}")
    suspend fun getDealPriceStockForUser(
        @Path("dealId") id: Int,
        @Query("algoliaUserToken") algoliaUserToken: String?,
        @Query("queryId") queryId: String?,
        @Query("position") position: String?
    ): MyDealResponse<DealPriceStockDTO>

    /**
     * Query order in the URL follows parameter order, and each null argument is omitted.
     */
    @GET("api/deal/pricestock/{dealId}")
    fun getDealPriceStockForVariant(
        @Path("dealId") id: Int,
        @Query("variantID") variantID: String?,
        @Query("algoliaUserToken") algoliaUserToken: String?,
        @Query("queryId") queryId: String?,
        @Query("sortKey") sortKey: String?,
        @Query("position") position: String?,
    ): Single<MyDealResponse<DealPriceStockDTO>>

    @GET("api/search/validate-postalsuburb")
    suspend fun validatePostalSuburb(
        @Query("postCode") postCode: String,
        @Query("suburb") suburb: String
    ): MyDealResponse<PostalSuburbSuggestionDTO>

    /**
     * Three methods hit this endpoint, each decoding into a different type.
     */
    @GET("api/search/postalsuburb-suggestions")
    suspend fun searchPostalSuburbList(
        @Query("q") query: String
    ): MyDealResponse<PostalSuburb>

    @GET("api/search/postalsuburb-suggestions")
    fun searchPostalSuburbs(
        @Query("q") query: String
    ): Single<MyDealResponse<PostalSuburbSuggestionsDTO>>

    /**
     * The request object is serialized by the converter on the Retrofit instance.
     */
    @POST("api/deal/notify")
    fun notifyMeForDeal(
        @Body notifyMeParams: NotifyMeRequestDTO
    ): Single<MyDealResponse<NotifyMeResultDTO>>

    /**
     * Sends CalculateFreight as the body and reads Freight back, both through the same converter.
     */
    @POST("api/freight/calculate")
    suspend fun calculateFreight(@Body calculateFreight: CalculateFreight): MyDealResponse<Freight>
}
