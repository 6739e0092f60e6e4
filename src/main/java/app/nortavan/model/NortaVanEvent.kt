/*
 * One event record: its name, JSON attributes, the CurrentState when it was captured, and a
 * timestamp string.
 */
package app.nortavan.model

import org.json.JSONObject

data class NortaVanEvent(
    val name: String,
    val attributes: JSONObject,
    val currentState: CurrentState,
    val timestamp: String
)
