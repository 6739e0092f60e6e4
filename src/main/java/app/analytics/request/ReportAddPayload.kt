package app.analytics.request

import org.json.JSONObject

/**
 * This class holds different payload for report add requests.
 */
data class ReportAddPayload(
    val batchData: JSONObject, val queryParams: JSONObject,
)
