// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import org.json.JSONArray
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
                val campaigns = JSONArray(sdkInstance.restClient.get("/v1/inapp/campaigns"))
                val campaign = (0 until campaigns.length()).map { campaigns.getJSONObject(it) }
                    .firstOrNull { !isShown(it.getString("campaignId")) } ?: return@execute
                val campaignId = campaign.getString("campaignId")
                synchronized(this) { shownCampaignIds.add(campaignId) }
                sdkInstance.restClient.post(
                    "/v1/inapp/stats",
                    JSONObject().put("campaignId", campaignId).put("event", "shown").toString()
                )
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
