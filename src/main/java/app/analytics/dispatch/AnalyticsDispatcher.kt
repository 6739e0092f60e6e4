/*
 * Routes each analytics event to exactly one tracker, chosen by the event's runtime type. Branches
 * are tested top to bottom, so an event matching several types reaches only the first matching
 * tracker. An event matching no branch is ignored without error.
 */
package app.analytics.dispatch

import app.analytics.TrackingEvent
import analytics.appsflyer.AppsFlyerEvent
import analytics.bazaarvoice.BvPixelEvent
import analytics.bazaarvoice.PixelTracker
import analytics2.NavigationEvent
import analytics2.TrackEvent
import app.analytics2.AnalyticsTracker
import app.analytics2.MoEEvent

class AnalyticsDispatcher(private val moEngageRepository: AnalyticsTracker, private val firebaseAnalyticsRepository: app.analytics.AnalyticsTracker, private val forterRepository: analytics2.AnalyticsTracker, private val appFlyerRepository: analytics.appsflyer.AnalyticsTracker, private val bvPixelRepository: PixelTracker) : AnalyticsListener {

    override fun onEvent(event: AnalyticsEvent) {
        when (event){
            is MoEEvent -> {
                moEngageRepository.trackEvent(event)
            }
            is app.analytics.AnalyticsEvent -> {
                // Tested before TrackingEvent, so an event that is both goes to trackDebugEvent,
                // not trackEvent.
                firebaseAnalyticsRepository.trackDebugEvent(event)
            }
            is TrackingEvent -> {
                firebaseAnalyticsRepository.trackEvent(event)
            }
            is TrackEvent -> {
                forterRepository.trackEvent(event)
            }
            is NavigationEvent -> {
                // forterRepository takes two event kinds: trackEvent for TrackEvent above, and
                // trackNavigation here.
                forterRepository.trackNavigation(event)
            }
            is AppsFlyerEvent -> {
                appFlyerRepository.trackEvent(event)
            }
            is BvPixelEvent -> {
                bvPixelRepository.track(event)
            }
        }
    }
}
