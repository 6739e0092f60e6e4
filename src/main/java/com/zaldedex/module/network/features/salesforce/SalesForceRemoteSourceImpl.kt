/*
 * Implements SfmcTrackingService by passing each call straight to one SalesForceApi endpoint, and
 * it keeps no state beyond the API reference. Tracking info goes through unchanged.
 * fetchUserResponse is the only method that returns data, and it unwraps the result field of the
 * API response.
 */
package com.zaldedex.module.network.features.salesforce

import app.api.SalesForceApi
import app.salesforce.SfmcTrackingService
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceResponse

class SalesForceRemoteSourceImpl(private val apiServices: SalesForceApi) : SfmcTrackingService {
    override suspend fun clearAll() {
        apiServices.postHomepageTracking()
    }

    override suspend fun sendTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo) {
        apiServices.postDealPageTracking(sfmcTrackingInfo)
    }

    /**
     * userId may be null and is passed to the API as it is.
     */
    override suspend fun fetchUserResponse(userId: String?): SalesForceResponse = apiServices.getSalesForceUserData(userId).result

    override suspend fun updateTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo) {
        apiServices.postSearchListingTracking(sfmcTrackingInfo)
    }

    override suspend fun saveTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo) {
        apiServices.postCategoryListingTracking(sfmcTrackingInfo)
    }
}
