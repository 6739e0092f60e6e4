package app.analytics2

import app.analytics.dispatch.AnalyticsEvent

/**
 * A null attributes map means no properties; single values inside it may also be null.
 */
interface MoEEvent : AnalyticsEvent {
    val eventName: String
    val attributes: Map<String, Any?>?
}
