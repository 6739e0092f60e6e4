/*
 * Declares suspend operations to send, update, save and clear tracking info, and to fetch a user's
 * response, so callers need a coroutine.
 */
package app.salesforce

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceResponse

interface SfmcTrackingService {
     suspend fun sendTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo)

     suspend fun updateTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo)

     suspend fun saveTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo)

     /**
      * The user id is nullable, so a fetch can be requested without one.
      */
     suspend fun fetchUserResponse(userId: String?): SalesForceResponse

     suspend fun clearAll()
}
