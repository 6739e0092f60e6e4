package com.zaldedex.module.domain.utils

import notification.NotificationKind
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

fun String.timeAgo(): NotificationKind {
    if (isBlank()) return NotificationKind.MentionKind(1)
    // Needs an ISO-8601 instant with a zone designator; any other non-blank text throws
    // DateTimeParseException.
    val now = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
    val today = LocalDateTime.now()
    val diffInMonths = ChronoUnit.MONTHS.between(now,today)
    val diffInWeeks = ChronoUnit.WEEKS.between(now, today)
    val diffInDays = ChronoUnit.DAYS.between(now, today)
    val diffInHours = ChronoUnit.HOURS.between(now, today)
    val diffInSeconds = ChronoUnit.SECONDS.between(now, today)

    // The largest unit wins: ten days ago gives weeks 1, so LikeKind(1). Under one second, or a
    // future time, falls to MentionKind(1).
    return when {
        diffInMonths>=1 -> NotificationKind.CommentKind(diffInMonths.toInt())
        diffInWeeks>=1 -> NotificationKind.LikeKind(diffInWeeks.toInt())
        diffInDays>=1 -> NotificationKind.ShareKind(diffInDays.toInt())
        diffInHours>=1 -> NotificationKind.FollowKind(diffInHours.toInt())
        diffInSeconds >= 1 -> NotificationKind.SystemKind
        else -> NotificationKind.MentionKind(1)
    }

}

fun String.capitalizeWords(delimiter: String = " "): String {
    // Each word is lowercased first, so "hELLO wORLD" becomes "Hello World".
    return this.split(delimiter).joinToString(separator = delimiter) { word ->
        return@joinToString word.lowercase().replaceFirstChar { it.titlecaseChar() }
    }
}

fun String.daysFromNow(): Int {
    if (isBlank()) return 0
    val now = LocalDateTime.now()
    val then = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
    // Positive for the future, negative for the past, truncated toward zero: 36 hours ahead gives
    // 1.
    return ChronoUnit.DAYS.between(now, then).toInt()
}

fun String.toSlashDate(): String {
    // Input format
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Output format
    val outputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    // Blank gives an empty string; any other text not in yyyy-MM-dd throws DateTimeParseException.
    return if (isBlank()) "" else LocalDate.parse(this, inputFormatter).format(outputFormatter)
}

fun Any.formatWithCommas(): String {
    // Only integral values format; a Double or String throws IllegalFormatConversionException.
    // Grouping follows the default locale.
    return String.format("%,d", this)
}
/**
 * Determines if a string contains a PO Box, parcel locker or post box pattern.
 *
 * Handles formats:
 * - "P.O. BOX 123"
 * - "PO BOX 123"
 * - "P O BOX 123"
 * - "P,O,BOX 123"
 * - "PARCEL LOCKER 123"
 * - "POST BOX NO. 456"
 * - "POST OFFICE BOX NO. 456"
 */
fun String.isPoBoxOrLocker(): Boolean {
    // The string is only trimmed; case is handled by IGNORE_CASE on each pattern.
    val upperCase = this.trim()

    // Check for PO Box variations: P.O. BOX, PO BOX, P O BOX, P,O,BOX
    val poBoxPattern = Regex("""P\s*,*\.*O\s*,*\.*\s*BOX""", RegexOption.IGNORE_CASE)

    // Check for Parcel Locker
    val parcelLockerPattern = Regex("""PARCEL\s*LOCKER""", RegexOption.IGNORE_CASE)

    // Check for POST BOX or POST OFFICE BOX (e.g., "POST BOX NO. 456", "POST OFFICE BOX", "POST BOX")
    val postBoxPattern = Regex("""POST\s*(OFFICE)?\s*BOX\s*(NO)?""", RegexOption.IGNORE_CASE)

    return poBoxPattern.containsMatchIn(upperCase) ||
            parcelLockerPattern.containsMatchIn(upperCase) ||
            postBoxPattern.containsMatchIn(upperCase)
}

fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

/**
 * Whole days from now until [expiresAt], an ISO-8601 instant like [timeAgo] reads; zero or less
 * once it has passed.
 */
fun extractDays(expiresAt: String): Int =
    ChronoUnit.DAYS.between(Instant.now(), Instant.parse(expiresAt)).toInt()
