/*
 * Groups a list of NortaVanEvent records under one campaign id and its attribute JSON.
 */
package app.nortavan.model

import org.json.JSONObject

internal data class NortaVanBatch(
    val campaignId: String,
    val campaignAttributes: JSONObject,
    val events: List<NortaVanEvent>
)
