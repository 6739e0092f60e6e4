// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

/** Events and user attributes go to the marketing server's /v1/events and /v1/attributes. */
object MoEAnalyticsHelper {

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context, eventName: String, properties: Properties, instanceName: String? = null) {
        val sdkInstance = instanceFor(instanceName) ?: return
        send(sdkInstance, "/v1/events", JSONObject().put("event", eventName).put("attributes", properties.toJson()))
    }

    @JvmStatic
    fun setUserAttribute(context: Context, name: String, value: Any) {
        val sdkInstance = instanceFor(null) ?: return
        send(sdkInstance, "/v1/attributes", JSONObject().put("name", name).put("value", value))
    }

    @JvmStatic
    fun setUniqueId(context: Context, uniqueId: Any) = setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", uniqueId)

    @JvmStatic
    fun setEmailId(context: Context, value: String) = setUserAttribute(context, "USER_ATTRIBUTE_USER_EMAIL", value)

    @JvmStatic
    fun setFirstName(context: Context, value: String) = setUserAttribute(context, "USER_ATTRIBUTE_USER_FIRST_NAME", value)

    @JvmStatic
    fun setLastName(context: Context, value: String) = setUserAttribute(context, "USER_ATTRIBUTE_USER_LAST_NAME", value)

    private fun instanceFor(appId: String?): SdkInstance? =
        if (appId == null) SdkInstanceManager.getDefaultInstance() else SdkInstanceManager.getInstanceForAppId(appId)

    /**
     * In this stub each call posts its own request on the instance's task thread, and a failure is
     * only logged, never retried; the MoEngage SDK stores data on the device and sends it in
     * batches.
     */
    private fun send(sdkInstance: SdkInstance, path: String, body: JSONObject) {
        sdkInstance.taskManager.execute {
            try {
                sdkInstance.restClient.post(path, body.toString())
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "MoEAnalyticsHelper $path : " }
            }
        }
    }
}
