/*
 * Fetches an order's tracking by id as a suspend call whose result arrives wrapped in a Result.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.tracking.model.AftershipTrackResponseDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface TrackingApi {
    @GET("api/track/order/{orderId}")
    suspend fun getOrderTracking(@Path("orderId") orderId: Long): Result<MyDealResponse<AftershipTrackResponseDTO>>
}
