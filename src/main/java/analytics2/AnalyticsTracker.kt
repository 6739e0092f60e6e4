/*
 * Contract for sending track and navigation events and for setting or clearing customer identity.
 */
package analytics2

interface AnalyticsTracker {

    fun trackEvent(event: TrackEvent)
    fun trackNavigation(event: NavigationEvent)
    fun setCustomerId(customerId: String)
    fun resetIdentity()
}
