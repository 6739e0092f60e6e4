// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.data.reports

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

/** Report syncs go to the marketing server's /v1/reports. */
object ReportsManager {

    @JvmStatic
    fun syncInteractionData(context: Context, sdkInstance: SdkInstance, triggerPoint: ReportSyncTriggerPoint) {
        sdkInstance.taskManager.execute {
            try {
                sdkInstance.restClient.post(
                    "/v1/reports",
                    JSONObject().put("appId", sdkInstance.config.appId).put("trigger", triggerPoint.name).toString()
                )
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "ReportsManager syncInteractionData : " }
            }
        }
    }
}
