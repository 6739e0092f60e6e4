/*
 * Fetches tracking details for an order from the remote tracking API and maps a successful
 * response into a result of TrackOrderDetails via toUiResult.
 */
package com.zaldedex.module.data.features.trackorder

import app.network.result.toUiResult
import app.mapper3.toTrackingResult
import app.result.Result2
import app.tracking.api.OrderTrackingApi
import trackorder.TrackOrderDetails
import trackorder.TrackOrderRepository

class TrackOrderRepositoryImpl(private val trackingRemoteSource: OrderTrackingApi) :
    TrackOrderRepository {

    /**
     * The mapper lambda runs only on the response that toUiResult unwraps from the fetch result.
     */
    override suspend fun getTrackOrderDetails(orderId: Long): Result2<TrackOrderDetails> {
        val result = trackingRemoteSource.fetchOrderTracking(orderId)
        return result.toUiResult { response ->
            response.toTrackingResult()
        }
    }
}
