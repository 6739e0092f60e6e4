/*
 * Pairs a row id and batch id with a JSON payload that can be reassigned.
 */
package app.inapp.entity

import org.json.JSONObject

data class NortaVanBatchEntity(
    val id: Long,
    var payload: JSONObject,
    val batchId: String
)
