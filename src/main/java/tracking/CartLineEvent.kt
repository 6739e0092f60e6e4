package tracking

import app.analytics.dispatch.AnalyticsEvent

/** A cart line the user opened. */
data class CartLineEvent(val lineId: String) : AnalyticsEvent
