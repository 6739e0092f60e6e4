// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.model.SdkInstance

/** Per-instance handlers of the SDK. */
object CoreInstanceProvider {

    @JvmStatic
    fun getReportsHandler(sdkInstance: SdkInstance): ReportsHandler = ReportsHandler(sdkInstance)

    @JvmStatic
    fun getRepositoryForInstance(sdkInstance: SdkInstance): CoreRepository = CoreRepository(sdkInstance)

    class ReportsHandler(private val sdkInstance: SdkInstance) {
        /** Sends the instance's pending reports to the marketing server. */
        fun batchAndSyncData(context: Context, isBackground: Boolean) {
            ReportsManager.syncInteractionData(context, sdkInstance, ReportSyncTriggerPoint.BACKGROUND_SYNC.takeIf { isBackground }
                ?: ReportSyncTriggerPoint.APP_REQUESTED)
        }
    }

    class CoreRepository(private val sdkInstance: SdkInstance) {
        fun getSdkStatus(): SdkStatus = SdkStatus(GlobalState.isSdkEnabled())
    }

    class SdkStatus(val isEnabled: Boolean)
}
