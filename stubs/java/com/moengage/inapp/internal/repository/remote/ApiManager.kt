// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.NetworkResponse
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import com.moengage.inapp.internal.model.network.CampaignFetchRequest
import com.moengage.inapp.internal.model.network.InAppCampaignRequest
import com.moengage.inapp.internal.model.network.InAppMetaRequest
import com.moengage.inapp.internal.model.network.InAppStatsRequest
import com.moengage.inapp.internal.model.network.InAppSyncRequest

/** The in-app calls to the marketing server; a failed call gives a ResponseFailure. */
class ApiManager(private val sdkInstance: SdkInstance) {

    fun fetchSync(request: InAppSyncRequest): NetworkResponse = call { sdkInstance.restClient.get("/v1/inapp/meta") }

    fun fetchCampaign(request: CampaignFetchRequest): NetworkResponse =
        call { sdkInstance.restClient.get("/v1/inapp/campaigns/" + request.campaignId) }

    fun fetchInAppMeta(request: InAppMetaRequest): NetworkResponse = call { sdkInstance.restClient.get("/v1/inapp/meta") }

    fun fetchCampaigns(request: InAppCampaignRequest): NetworkResponse = call { sdkInstance.restClient.get("/v1/inapp/campaigns") }

    fun fetchCampaignsForParsing(request: InAppCampaignRequest): NetworkResponse = fetchCampaigns(request)

    fun uploadStats(request: InAppStatsRequest): NetworkResponse =
        call { sdkInstance.restClient.post("/v1/inapp/stats", request.stat.toString()) }

    private fun call(request: () -> String): NetworkResponse = try {
        ResponseSuccess(request())
    } catch (e: Exception) {
        ResponseFailure(-1, e.message.orEmpty())
    }
}
