/*
 * Posts page-view tracking and reads user data as suspend calls; the four POST methods return
 * Unit, so the caller learns only success or failure.
 */
package app.api

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SalesForceApi {
    /**
     * With no body parameter, this POST is sent with an empty body.
     */
    @POST("api/salesforce/homepage")
    suspend fun postHomepageTracking()

    @POST("api/salesforce/dealpage")
    suspend fun postDealPageTracking(@Body trackingInfo: SfmcTrackingInfo)

    @POST("api/salesforce/categorylisting")
    suspend fun postCategoryListingTracking(@Body trackingINfo: SfmcTrackingInfo)

    @POST("api/salesforce/searchlisting")
    suspend fun postSearchListingTracking(@Body trackingInfo: SfmcTrackingInfo)

    /**
     * A null userId leaves the query out.
     */
    @GET("api/salesforce/user")
    suspend fun getSalesForceUserData(
        @Query("userId") string: String?,
    ): SalesForceDataResponse
}
