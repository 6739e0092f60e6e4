/*
 * Declares a suspending call that fetches tracking data for one order, wrapped in a Result.
 */
package app.tracking.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.tracking.model.AftershipTrackResponseDTO

interface OrderTrackingApi {

    suspend fun fetchOrderTracking(
        orderId: Long,
    ): Result<MyDealResponse<AftershipTrackResponseDTO>>
}
