/*
 * Serves order tracking by passing the order id straight to TrackingApi.getOrderTracking and
 * returning its Result as is, with no mapping or caching.
 */
package com.zaldedex.module.network.features.tracking

import app.api.TrackingApi
import app.tracking.api.OrderTrackingApi
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.tracking.model.AftershipTrackResponseDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TrackingRemoteSourceImpl(
    private val trackingApiService: TrackingApi,
    private val ioDispatcher: CoroutineDispatcher
) : OrderTrackingApi {
    override suspend fun fetchOrderTracking(orderId: Long): Result<MyDealResponse<AftershipTrackResponseDTO>> =
        withContext(ioDispatcher) {
            trackingApiService.getOrderTracking(orderId)
        }
}
