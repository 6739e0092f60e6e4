/*
 * Formats a Date as a coarse elapsed-time phrase from pluralized resources, measured in the given
 * zone against the current time.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import com.zaldedex.mydeal.R
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

fun Date.formatRelativeTime(
    context: Context,
    zoneId: ZoneId = ZoneId.systemDefault()
): String {
    val localDateTime = this
        .toInstant()
        .atZone(zoneId)
        .toLocalDateTime()
    val currentDate = LocalDateTime.now(zoneId)
    // Each count is of whole units, truncated. Years are tested before months because the month
    // count includes full years: 14 months back gives years 1, so the years phrase is used.
    val elapsedYears = ChronoUnit.YEARS.between(localDateTime, currentDate).toInt()
    val elapsedMonths = ChronoUnit.MONTHS.between(localDateTime, currentDate).toInt()
    val elapsedDays = ChronoUnit.DAYS.between(localDateTime, currentDate).toInt()
    return when {
        elapsedYears > 0 -> {
            context.resources.getQuantityString(
                R.plurals.prefix_elapsed_years,
                elapsedYears,
                elapsedYears
            )
        }
        elapsedMonths > 0 -> {
            context.resources.getQuantityString(
                R.plurals.prefix_elapsed_months,
                elapsedMonths,
                elapsedMonths
            )
        }
        // Anything less than a full day ago yields elapsed_now.
        elapsedDays == 0 -> context.getString(R.string.elapsed_now)
        else -> {
            context.resources.getQuantityString(R.plurals.prefix_elapsed_days, elapsedDays, elapsedDays)
        }
    }
}
