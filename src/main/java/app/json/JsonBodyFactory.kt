/*
 * Wraps a JSON string as an OkHttp request body tagged with the application/json media type.
 */
package app.json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class JsonBodyFactory {
    fun createJsonBody(jsonString: String): RequestBody = jsonString.toRequestBody("application/json".toMediaType())
}
