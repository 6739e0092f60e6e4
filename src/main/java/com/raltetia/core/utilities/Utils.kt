package com.raltetia.core.utilities

import android.os.Build
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Utils {
    /** The time format the SDK's server reads: UTC with milliseconds. */
    val roktDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    fun dateFormat(): SimpleDateFormat = roktDateFormat

    /** Same attributes in any order give the same hash. */
    fun hashAttributes(attributes: Map<String, String>): String {
        val text = attributes.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    fun stackTraceOf(t: Throwable): String = t.stackTraceToString()

    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** OkHttp takes only printable ASCII in header values; anything else is dropped. */
    fun encodeHeaderValue(value: String?): String =
        value.orEmpty().filter { it in '\u0020'..'\u007e' }
}
