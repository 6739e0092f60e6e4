package app.analytics


sealed class AnalyticsEvent : app.analytics.dispatch.AnalyticsEvent {
    data class ErrorEvent(
        val eventName: String,
        val customerId: String
    ) : AnalyticsEvent()

    data class BadRequestEvent(
        val endpoint: String,
        val body: String
    ) : AnalyticsEvent()

    /**
     * Every field has a default, so DeepLinkEvent() gives debug_deeplink with empty URL fields.
     */
    data class DeepLinkEvent(
        val eventName: String = "debug_deeplink",
        val deeplinkUrl: String = "",
        val deeplinkApiPath: String = ""
    ) : AnalyticsEvent()

}
