// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.rest

import com.moengage.core.DataCenter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Talks to the marketing server. The setting (system property) moengage.base.url points it elsewhere,
 * e.g. at the loopback stand-in; without it, the data centre's host is used.
 */
class RestClient(private val dataCenter: DataCenter) {

    val baseUrl: String
        get() = System.getProperty("moengage.base.url")
            ?: "https://sdk-" + dataCenter.name.substringAfterLast('_').padStart(2, '0') + ".moengage.com"

    @Throws(IOException::class)
    fun get(path: String): String = request("GET", path, null)

    @Throws(IOException::class)
    fun post(path: String, body: String): String = request("POST", path, body)

    @Throws(IOException::class)
    fun delete(path: String): String = request("DELETE", path, null)

    private fun request(method: String, path: String, body: String?): String {
        val connection = URL(baseUrl.trimEnd('/') + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            if (code !in 200..299) throw IOException("$method $path: HTTP $code $text")
            return text
        } finally {
            connection.disconnect()
        }
    }
}
