/*
 * Analytics event that carries the SDK track type and data string, which a tracker forwards.
 */
package analytics2

import app.analytics.dispatch.AnalyticsEvent
import com.forter.mobile.fortersdk.models.TrackType

interface TrackEvent : AnalyticsEvent {
    val trackType: TrackType
    val trackData: String
}
