// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.inapp.internal.model.network.InAppCampaignRequest
import com.moengage.inapp.internal.model.network.InAppStatsRequest
import com.moengage.inapp.internal.repository.remote.ApiManager
import inapp.repository.InAppRepositoryImpl
import org.json.JSONObject

/**
 * showInApp fetches the live campaigns from the marketing server and shows the first one not shown
 * yet in this process; the impression goes back as a stat. The shown campaign's id is kept.
 */
class MoEInAppHelper private constructor() {

    private val shownCampaignIds = LinkedHashSet<String>()

    val shownCampaigns: Set<String>
        @Synchronized get() = LinkedHashSet(shownCampaignIds)

    fun showInApp(context: Context) {
        val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
        sdkInstance.taskManager.execute {
            try {
                val repository = InAppRepositoryImpl(sdkInstance, ApiManager(sdkInstance))
                val result = repository.fetchCampaigns(InAppCampaignRequest()) as? ResultSuccess<*> ?: return@execute
                val campaign = (result.data as List<*>).filterIsInstance<JSONObject>()
                    .firstOrNull { !isShown(it.getString("campaignId")) } ?: return@execute
                val campaignId = campaign.getString("campaignId")
                synchronized(this) { shownCampaignIds.add(campaignId) }
                repository.fetchStats(InAppStatsRequest(JSONObject().put("campaignId", campaignId).put("event", "shown")))
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "MoEInAppHelper showInApp() : " }
            }
        }
    }

    @Synchronized
    private fun isShown(campaignId: String) = campaignId in shownCampaignIds

    companion object {
        private val helper by lazy { MoEInAppHelper() }

        @JvmStatic
        fun getInstance(): MoEInAppHelper = helper
    }
}
