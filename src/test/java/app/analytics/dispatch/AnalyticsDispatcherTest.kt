/*
 * Checks that AnalyticsDispatcher.onEvent sends each event only to the tracker for its event type.
 * Four trackers are local objects that append a tagged line to seen, so the test asserts both
 * which tracker got each event and the order. The fifth is the real AnalyticsTracker built on the
 * Robolectric application, and it writes nothing to seen. Events meant for it must leave the list
 * unchanged.
 */
package app.analytics.dispatch

import analytics.appsflyer.AppsFlyerEvent
import analytics.appsflyer.ConversionCallback
import analytics.bazaarvoice.BvConversionEvent
import analytics.bazaarvoice.BvPixelEvent
import analytics.bazaarvoice.PixelTracker
import analytics2.AddToCartActionEvent
import analytics2.CartScreenNavigationEvent
import analytics2.NavigationEvent
import analytics2.TrackEvent
import app.analytics.TrackingEvent
import app.analytics.AnalyticsTracker
import app.analytics.userevents.UserDetails
import app.analytics2.MoEEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatcherTest {

    /**
     * Each recording tracker appends "tracker:detail" here; methods that send no event return Unit
     * and leave no line.
     */
    private val seen = mutableListOf<String>()

    private val moEngage = object : app.analytics2.AnalyticsTracker {
        override fun identifyUser(userDetails: UserDetails) = Unit
        override fun reset() = Unit
        override fun trackEvent(event: MoEEvent) { seen += "moengage:${event.eventName}" }
        override fun setEdrLinked(status: Boolean) = Unit
    }
    private val forter = object : analytics2.AnalyticsTracker {
        // Action events are recorded by track type and navigation events by screen name, so this
        // one tracker yields two distinct tags.
        override fun trackEvent(event: TrackEvent) { seen += "forter-action:${event.trackType}" }
        override fun trackNavigation(event: NavigationEvent) { seen += "forter-nav:${event.screenName}" }
        override fun setCustomerId(customerId: String) = Unit
        override fun resetIdentity() = Unit
    }
    private val appsFlyer = object : analytics.appsflyer.AnalyticsTracker {
        override fun setConversionListener(callback: ConversionCallback?) = Unit
        override fun trackEvent(event: AppsFlyerEvent) { seen += "appsflyer:${event.eventName}" }
        override fun start() = Unit
    }
    private val pixel = object : PixelTracker {
        override fun initialize() = Unit
        override fun track(bvPixelEvent: BvPixelEvent) { seen += "pixel:${bvPixelEvent.eventName}" }
    }

    @Test
    fun eachEventGoesToTheTrackerOfItsType() {
        // The arguments are positional; the second one is the real tracker, which the last two
        // events are meant for.
        val dispatcher = AnalyticsDispatcher(
            moEngage, AnalyticsTracker(RuntimeEnvironment.getApplication()), forter, appsFlyer, pixel,
        )
        dispatcher.onEvent(object : MoEEvent {
            override val eventName = "cart_view"
            override val attributes: Map<String, Any?>? = null
        })
        // The expected tag shows that this event's track type is ADD_TO_CART, whatever trackData
        // holds.
        dispatcher.onEvent(AddToCartActionEvent(trackData = "{}"))
        dispatcher.onEvent(CartScreenNavigationEvent())
        dispatcher.onEvent(object : AppsFlyerEvent {
            override val eventName = "af_search"
            override val eventValues: Map<String, Any>? = null
        })
        // None of these strings is AddToCart, so the expected pixel tag must come from a name the
        // event class supplies itself.
        dispatcher.onEvent(
            BvConversionEvent.AddToCartConversionEvent("1", "deal", "7", null, null, null, null, null, "pdp"),
        )
        // Firebase events go to the Firebase tracker only.
        dispatcher.onEvent(TrackingEvent.MenuClick("Cart"))
        // DeepLinkEvent must also reach no recording tracker, which is why the expected list ends
        // with the pixel tag.
        dispatcher.onEvent(app.analytics.AnalyticsEvent.DeepLinkEvent())

        // List equality checks order too, so dispatch must be synchronous and keep the order in
        // which events were sent.
        assertEquals(
            listOf(
                "moengage:cart_view",
                "forter-action:ADD_TO_CART",
                "forter-nav:${CartScreenNavigationEvent().screenName}",
                "appsflyer:af_search",
                "pixel:AddToCart",
            ),
            seen,
        )
    }
}
