package app.analytics

/**
 * Extends AnalyticsEvent2, not AnalyticsEvent; the timestamp is held as a String.
 */
sealed class CustomTimestampEvent(
    val timestamp: String,
) : AnalyticsEvent2()
