package app.analytics.request

import meta.SdkMeta
import org.json.JSONObject

/**
 * Holds the data necessary for a device add request
 */
class DeviceAddPayload(
    val deviceInfo: JSONObject,
    val sdkMeta: SdkMeta,
    val queryParams: JSONObject,
)
