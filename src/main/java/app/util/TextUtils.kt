package app.util

import android.net.Uri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Format from [fromFormat] pattern (or the ISO 8601 fallback of [parseDate])
 * into the [toFormat] pattern, empty when the date cannot be parsed
 */
@Suppress("SwallowedException")
fun String.formatDate(fromFormat: String, toFormat: String): String {
    // Only ParseException is caught. An invalid pattern makes SimpleDateFormat throw
    // IllegalArgumentException out of this function.
    return try {
        val uiFormat = SimpleDateFormat(toFormat, Locale.getDefault())
        val date = parseDate(fromFormat)

        uiFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}

/**
 * [toFormat] has to yield the day of month as a number; returns the day
 * with its ordinal suffix followed by the month name, e.g. " 1st January"
 */
fun String.formatDateWithOrdinalSuffix(fromFormat: String, toFormat: String): String {
    val inputFormat = SimpleDateFormat(toFormat, Locale.getDefault())
    val date = parseDate(fromFormat)
    // toInt() throws unless toFormat yields only digits. Unlike formatDate, parse errors also
    // propagate here.
    val dateInDay = inputFormat.format(date).toInt()

    // The suffix is quoted so SimpleDateFormat prints it literally. Day 22 gives " 22nd March".
    return SimpleDateFormat(
        " d'${ordinalSuffix(dateInDay)}' MMMM",
        Locale.getDefault()
    ).format(date)
}

private fun ordinalSuffix(day: Int): String {
    // 11 to 13 are checked before the last-digit rule, giving "11th" rather than "11st".
    return if (day in 11..13) "th"
    else when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

fun String.hasInvalidCharacters(): Boolean {
    // Anything outside letters, digits, punctuation and space separators counts as invalid, for
    // example "$", emoji, tabs or newlines.
    val regex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex()
    return regex.containsMatchIn(this)
}

fun String.isExternalUrl(): Boolean {
    return isNotBlank() && !this.contains("shop.example")
}

fun String.isAmex(): Boolean {
    return lowercase(Locale.getDefault()) == "americanexpress"
}

fun String.isMastercard(): Boolean {
    return lowercase(Locale.getDefault()) == "mastercard"
}

fun String.isUnionPay(): Boolean {
    return lowercase(Locale.getDefault()) == "unionpay"
}

fun String.isVisa(): Boolean {
    return lowercase(Locale.getDefault()) == "visa"
}

/**
 * Removes every character that is not a digit
 */
fun String.digitsOnly(): String {
    val phoneRegex = "[^0-9]".toRegex()
    return replace(phoneRegex, "")
}

/**
 * Utility function extension, that helps
 * parse a [String] into a [Date] type
 *
 * Parsing is tried with [format] first and with [fallbackFormat]
 * (ISO 8601 by default) when that fails.
 */
fun String.parseDate(
    format: String,
    fallbackFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
): Date {
    return try {
        // Parsing need not consume the whole string. A ParseException from the fallback is not
        // caught.
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
            ?: throw NullPointerException("Unable to parse $this using $format")
    } catch (e: ParseException) {
        SimpleDateFormat(fallbackFormat, Locale.getDefault()).parse(this)
            ?: throw NullPointerException("Unable to parse $this using $format")
    }
}

fun String.buildUriWithAppVersion(webUrl: String): Uri {
    val builder = Uri.parse(this).buildUpon()

    val appVersion = "1.51.0"
    // Anything from the first '-' on is cut, so "1.51.0-beta" would give "1.51.0".
    val nameVersion = if (appVersion.contains("-")) {
        appVersion.substring(0, appVersion.indexOf('-'))
    } else {
        appVersion
    }
    // Only URLs containing webUrl get the source and version parameters. Others come back as
    // parsed.
    if (this.contains(webUrl)) {
        builder.appendQueryParameter("source", "Android")
        builder.appendQueryParameter("version", nameVersion)
    }

    return builder.build()
}
