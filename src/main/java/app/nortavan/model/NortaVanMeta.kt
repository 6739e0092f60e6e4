/*
 * Campaign id, attributes, session start time and version held together in one immutable value.
 */
package app.nortavan.model

import org.json.JSONObject

internal data class NortaVanMeta(
    val campaignId: String,
    val campaignAttributes: JSONObject,
    val sessionStartTime: Long,
    val nortaVanVersion: String
)
