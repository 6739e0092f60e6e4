package app.moengage.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.NonNull
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.model.SdkInstance

/**
 * The class to access helper methods for the reports portion of MoEngage SDK.
 */
@SuppressLint("KotlinNullnessAnnotation")
object MoEngageInteractionHelper {
    /**
     * Cuts at the first "_DEBUG" and drops everything after it, so "abc_DEBUG_x" becomes "abc";
     * strings without it are returned unchanged.
     */
    private fun stripDebugSuffix(string: String): String {
        return if (string.contains("_DEBUG")) {
            string.substring(0, string.indexOf("_DEBUG"))
        } else {
            string
        }
    }

    /**
     * Triggers sending of reports for the current instance.
     * Does nothing if there is no current instance.
     *
     * @param context Android [Context]
     */
    fun sendReportsForCurrentInstance(@NonNull context: Context) {
       SdkInstanceManager.getDefaultInstance()?.let {SdkInstance->
          sendReportsForInstance(context, SdkInstance)
        }
    }

    /**
     * @param context  [Context]
     * @param instance the SDK instance
     */
    private fun sendReportsForInstance(context: Context, instance: SdkInstance) {
        CoreInstanceProvider.getReportsHandler(instance).batchAndSyncData(context, false)
    }


    /**
     * Triggers syncing of data in the interaction table.
     * Does nothing if there is no instance for the given app id.
     *
     * @param context Android [Context]
     * @param appId   App Id for the instance to check if the instance is valid.
     */
    fun syncInteractionDataForApp(@NonNull context: Context, @NonNull appId: String) {
        SdkInstanceManager.getInstanceForAppId(appId)?.let {SdkInstance->
           syncInteractionData(context, SdkInstance)
        }
    }

    /**
     * @param context  Android [Context]
     * @param instance the SDK instance
     */
    private fun syncInteractionData(context: Context, instance: SdkInstance) {
        // The trigger point passed here tags this sync as started by this method.
        ReportsManager.syncInteractionData(
            context,
            instance,
            ReportSyncTriggerPoint.SYNC_INTERACTION_DATA_METHOD_TRIGGERED
        )
    }

    /**
     * This method can be used to fetch the MoEngage App id stored in the bundle,
     * without a trailing "_DEBUG" suffix.
     *
     * @param bundle the bundle holding the app id
     * @return The app id or null.
     */
    fun getAppId(@NonNull bundle: Bundle): String? {
        // A missing key returns null before stripping, so stripDebugSuffix never receives null.
        val string = bundle.getString("moe_app_id", null) ?: return null
        return stripDebugSuffix(string)
    }
}
