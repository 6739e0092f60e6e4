/*
 * Every pixel event carries an event name and optional extra parameters.
 */
package analytics.bazaarvoice

import app.analytics.dispatch.AnalyticsEvent

sealed interface BvPixelEvent : AnalyticsEvent {
    val eventName: String
    val additionalParams: Map<String, Any?>?

}
