/*
 * Converts org.json trees and arbitrary values into kotlinx JsonElement trees. Objects and arrays
 * recurse into each other, and JSONObject.NULL becomes JsonNull. Any other leaf inside an org.json
 * container becomes a string primitive through toString.
 */
package app.json2

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

fun JSONObject.toJsonObject(): JsonObject {
    val map = mutableMapOf<String, JsonElement>()
    keys().forEach { key ->
        val value = get(key)
        // Nested numbers and booleans end up as quoted strings here: a stored 5 becomes
        // JsonPrimitive("5"), unlike toJsonElement, which keeps top-level numbers and booleans
        // typed.
        map[key] = when (value) {
            is JSONObject -> value.toJsonObject()
            is JSONArray -> value.toJsonArray()
            JSONObject.NULL -> JsonNull
            else -> JsonPrimitive(value.toString())
        }
    }
    return JsonObject(map)
}

fun JSONArray.toJsonArray(): JsonArray {
    val list = mutableListOf<JsonElement>()
    (0 until length()).forEach { index ->
        val value = get(index)
        list.add(
            when (value) {
                is JSONObject -> value.toJsonObject()
                is JSONArray -> value.toJsonArray()
                JSONObject.NULL -> JsonNull
                else -> JsonPrimitive(value.toString())
            }
        )
    }
    return JsonArray(list)
}

fun Any.toJsonElement(): JsonElement {
    // An array value is wrapped in a JSONArray and converted element by element.
    if (this.javaClass.isArray) {
        return JSONArray(this).toJsonArray()
    }

    // A Date becomes its epoch milliseconds as a numeric primitive. A type not listed falls back
    // to its toString text as a string primitive.
    return when (this) {
        is Number -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is Date -> JsonPrimitive(this.time)
        is JSONArray -> this.toJsonArray()
        is JSONObject -> this.toJsonObject()
        else -> JsonPrimitive(this.toString())
    }
}
