/*
 * Declares the user-identification, reset, event-tracking and Edr-linked status calls that an
 * analytics backend implements.
 */
package app.analytics2

import app.analytics.userevents.UserDetails

interface AnalyticsTracker {
    fun identifyUser(userDetails: UserDetails)
    fun reset()
    fun trackEvent(event: MoEEvent)
    fun setEdrLinked(status: Boolean)
}
