/*
 * Fetches tracking details for a numeric order ID, with the outcome wrapped in Result2.
 */
package trackorder

import app.result.Result2

interface TrackOrderRepository {
    suspend fun getTrackOrderDetails(orderId: Long): Result2<TrackOrderDetails>
}
