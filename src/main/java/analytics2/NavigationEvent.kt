/*
 * Analytics event that carries the SDK navigation type and screen name, which a tracker forwards.
 */
package analytics2

import app.analytics.dispatch.AnalyticsEvent
import com.forter.mobile.fortersdk.models.NavigationType

interface NavigationEvent : AnalyticsEvent {
    val navigationType: NavigationType
    val screenName: String
}
