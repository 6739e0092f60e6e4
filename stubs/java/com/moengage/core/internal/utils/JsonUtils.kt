// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.utils

import org.json.JSONArray
import org.json.JSONObject

/** Null gives an empty map; nested objects and arrays become maps and lists. */
fun jsonToMap(json: JSONObject?): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    json ?: return map
    for (key in json.keys()) {
        map[key] = plain(json.get(key)) ?: continue
    }
    return map
}

private fun plain(value: Any?): Any? = when (value) {
    null, JSONObject.NULL -> null
    is JSONObject -> jsonToMap(value)
    is JSONArray -> (0 until value.length()).mapNotNull { plain(value.get(it)) }
    else -> value
}
