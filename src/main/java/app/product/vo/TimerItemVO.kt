package app.product.vo

import android.content.Context
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Timer state for an end time given as an ISO-8601 instant string.
 */
class TimerItemVO(val eventEndTime: String?) {

    /**
     * Converted to the device's time zone. A null or unparseable string leaves this null.
     */
    private val endTime: LocalDateTime? = eventEndTime?.let {
        runCatching {
            Instant.parse(it).atZone(ZoneId.systemDefault()).toLocalDateTime()
        }.getOrNull()
    }

    /** Formats the time remaining between [now] and [endTime] to HH:mm:ss format within one day,
     * otherwise to the number of days */
    fun formatTimeRemaining(
        now: LocalDateTime = LocalDateTime.now()
    ): String {
        val dayInSeconds = Duration.ZERO.plus(1, ChronoUnit.DAYS).seconds

        val timeRemaining = Duration.between(now, endTime ?: now)
        // Up to and including one day (0..86400 s) shows a clock, e.g. 3725 s gives "01:02:05".
        // Beyond that it shows whole days plus one, e.g. 90000 s gives "2".
        val formattedText = when (timeRemaining.seconds) {
            in 0..dayInSeconds -> {
                // LocalTime.ofSecondOfDay rejects 86400, so exactly one day is written out as a
                // literal.
                val maxTimeBeforeMidnight = 86399L // 23:59:59 (24:00:00 exclusive)
                if (timeRemaining.seconds > maxTimeBeforeMidnight) {
                    "24:00:00"
                } else {
                    LocalTime.ofSecondOfDay(timeRemaining.seconds)
                        .format(DateTimeFormatter.ISO_TIME)
                }
            }
            in dayInSeconds until 2 * dayInSeconds -> (timeRemaining.toDays() + 1).toString()
            else -> (timeRemaining.toDays() + 1).toString()
        }
        return formattedText
    }

    /** Collects the end date message based on the time remaining between [now] and [endTime],
     * or null when it is within one day */
    fun getEndDateMessage(context: Context, now: LocalDateTime = LocalDateTime.now()): String? {
        // Formatted as day/month/year in the device's zone.
        val saleEndDate = endTime?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val dayInSeconds = Duration.ZERO.plus(1, ChronoUnit.DAYS).seconds

        val timeRemaining = Duration.between(now, endTime ?: now)
        // The methods in this class share the same inclusive 0..86400 s window, so their results
        // agree; change the bounds together.
        return when (timeRemaining.seconds) {
            in 0..dayInSeconds -> null // render nothing
            else -> context.getString(R.string.timer_label_sale_ends, saleEndDate)
        }
    }

    /** @return the res for displaying remaining days on the timer */
    fun getRemainingDaysRes(
        now: LocalDateTime = LocalDateTime.now()
    ): Int {
        val dayInSeconds = Duration.ZERO.plus(1, ChronoUnit.DAYS).seconds
        val timeRemaining = Duration.between(now, endTime ?: now)
        return when (timeRemaining.seconds) {
            in 0..dayInSeconds -> R.string.timer_suffix_less_than_one_day
            else -> R.string.timer_suffix_remaining_days
        }
    }

    /** @return the res label for the timer depending on whether less than one day remains */
    fun getTimerLabelRes(
        now: LocalDateTime = LocalDateTime.now(),
        isSaleLabel: Boolean,
    ): Int {
        val dayInSeconds = Duration.ZERO.plus(1, ChronoUnit.DAYS).seconds
        val timeRemaining = Duration.between(now, endTime ?: now)
        return when (timeRemaining.seconds) {
            in 0..dayInSeconds -> if (isSaleLabel) {
                R.string.timer_suffix_less_than_one_day
            } else {
                R.string.timer_suffix_remaining_full_day
            }
            else -> {
                if(isSaleLabel) {
                    R.string.timer_suffix_remaining_days
                } else {
                    R.string.timer_suffix_remaining_full_days
                }
            }
        }
    }

    /** Returns true if the time remaining is outside the one day mark */
    fun isOutsideOneDay(
        now: LocalDateTime = LocalDateTime.now()
    ): Boolean {
        val dayInSeconds = Duration.ZERO.plus(1, ChronoUnit.DAYS).seconds
        val timeRemaining = Duration.between(now, endTime ?: now)

        return when (timeRemaining.seconds) {
            in 0..dayInSeconds -> false
            else -> true
        }
    }

    /** isInFuture when the [eventEndTime] is after the current time */
    val isInFuture: Boolean
        get() = endTime?.isAfter(LocalDateTime.now()) ?: false

    /** isEndingSoon if the [eventEndTime] is within the DEFAULT_ENDING_SOON_DAYS_THRESHOLD of days
     * from now */
    val isEndingSoon: Boolean
        get() {
            // True only when endTime is after now and no more than three days ahead. A null
            // endTime gives false.
            val thresholdDate = LocalDateTime.now().plusDays(
                DEFAULT_ENDING_SOON_DAYS_THRESHOLD
            )

            return (isInFuture && endTime != null && !endTime.isAfter(thresholdDate))
        }

    companion object {
        private const val DEFAULT_ENDING_SOON_DAYS_THRESHOLD = 3L
    }

    /**
     * Equality uses only the raw string, so two spellings of the same instant are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimerItemVO) return false

        if (eventEndTime != other.eventEndTime) return false

        return true
    }

    override fun hashCode(): Int {
        return eventEndTime?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TimerItemVO(eventEndTime=$eventEndTime)"
    }

}
