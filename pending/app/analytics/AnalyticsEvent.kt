package app.analytics

import app.analytics.api.AnalyticsEventDispatchable

sealed class AnalyticsEvent : AnalyticsEventDispatchable {
    data class ErrorEvent(
        val eventName: String,
        val customerId: String
    ) : AnalyticsEvent()

    data class Event400(
        val endpoint: String,
        val body: String
    ) : AnalyticsEvent()

    /**
     * Every field has a default, so EventDeepLink() gives debug_deeplink with empty URL fields.
     */
    data class EventDeepLink(
        val eventName: String = "debug_deeplink",
        val deeplinkUrl: String = "",
        val deeplinkApiPath: String = ""
    ) : AnalyticsEvent()

}
