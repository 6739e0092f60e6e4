package app.analytics

/**
 * Extends TrackingEvent, not AnalyticsEvent; the timestamp is held as a String.
 */
sealed class CustomTimestampEvent(
    val timestamp: String,
) : TrackingEvent()
