/*
 * Helpers that read trigger condition fields from campaign JSON and build an enriched copy of
 * event attributes.
 */
package trigger.evaluator

import com.moengage.core.internal.model.AppMeta
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.trigger.evaluator.internal.models.EventType
import com.moengage.core.internal.utils.toMillis
import com.moengage.core.internal.model.PlatformInfo
import org.json.JSONObject

// Returns -1 when the trigger has no wait time configured.
fun parseWaitPeriod(triggerConditions: JSONObject): Long {
    return if (triggerConditions.has("trigger_wait_time"))
        // If the key is present but its value is not an object with a numeric wait_period,
        // org.json throws JSONException rather than this returning -1.
        toMillis(
            triggerConditions
                .getJSONObject("trigger_wait_time")
                .getLong("wait_period")
        )
    else
        -1
}

fun parseEventType(triggerFilter: JSONObject): EventType {
    // getBoolean throws JSONException when executed is missing or not a boolean.
    return if (triggerFilter.getBoolean("executed"))
        EventType.HAS_EXECUTED
    else
        EventType.HAS_NOT_EXECUTED
}

// Copies the attributes and adds SDK, platform and app version details.
fun enrichAttributes(
    attributes: JSONObject,
    appMeta: AppMeta,
    platformInfo: PlatformInfo
): JSONObject {
    // Reparsing the string makes a separate object, so the puts below never touch the caller's
    // attributes.
    val jsonObject = JSONObject(attributes.toString())
    jsonObject.put("sdkVersion", CoreUtils.getSdkVersion().toString())
    jsonObject.put("os", platformInfo.os)
    jsonObject.put("moe_os_type", platformInfo.osType)
    jsonObject.put("appVersion", appMeta.versionCode.toString())
    // If versionName is null, org.json removes the key instead of storing null.
    jsonObject.put("appVersionName", appMeta.versionName)
    return jsonObject
}
