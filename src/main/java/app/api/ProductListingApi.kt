/*
 * Loads product listings either from query parameters or from a URL. Retrofit turns each argument
 * into text with toString, so true becomes "true" and 49.95 becomes "49.95", and drops any query
 * whose value is null.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ProductListingApi {
    /**
     * Differs from getProductListingPage in its path, the added q query, and the order of
     * selectedrefinements and categoryidrefinement, which sets their order in the URL. An empty
     * selectedRefinements is still sent, as "selectedrefinements=".
     */
    @GET("api/search/product-listing")
    fun getProductListing(
        @Query("linkid") linkId: Int,
        @Query("linktype") linkType: Int,
        @Query("fromprice") fromPrice: BigDecimal?,
        @Query("toprice") toPrice: BigDecimal?,
        @Query("sortkey") sortKey: String,
        @Query("currentpagenumber") currentPage: Int,
        @Query("flagfetchrefinements") shouldFetchRefinements: Boolean,
        @Query("flagfetchsubcategories") shouldFetchSubCategories: Boolean,
        @Query("selectedrefinements") selectedRefinements: String,
        @Query("categoryidrefinement") categoryIdRefinement: Int?,
        @Query("flagfetchcategorysuggestions") fetchCategorySuggestions: Boolean,
        @Query("q") query: String?,
    ): Single<MyDealResponse<ProductListingResponseDTO>>

    @GET("api/product-listing")
    fun getProductListingPage(
        @Query("linkid") linkId: Int,
        @Query("linktype") linkType: Int,
        @Query("fromprice") fromPrice: BigDecimal?,
        @Query("toprice") toPrice: BigDecimal?,
        @Query("sortkey") sortKey: String,
        @Query("currentpagenumber") currentPage: Int,
        @Query("flagfetchrefinements") shouldFetchRefinements: Boolean,
        @Query("flagfetchsubcategories") shouldFetchSubCategories: Boolean,
        @Query("categoryidrefinement") categoryIdRefinement: Int?,
        @Query("selectedrefinements") selectedRefinements: String,
        @Query("flagfetchcategorysuggestions") fetchCategorySuggestions: Boolean
    ): Single<MyDealResponse<ProductListingResponseDTO>>

    /**
     * An absolute url replaces the base URL and a relative one resolves against it; a null url
     * fails when the request is built.
     */
    @GET
    fun getListingByUrl(@Url url: String?): Single<MyDealResponse<ProductListingResponseDTO>>

    /**
     * Declared the same way as getListingByUrl.
     */
    @GET
    fun getListingByLink(@Url url: String?): Single<MyDealResponse<ProductListingResponseDTO>>
}
