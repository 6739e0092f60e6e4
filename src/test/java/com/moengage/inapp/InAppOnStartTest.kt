/*
 * Runs the in-app helper and the analytics calls under Robolectric against the local marketing
 * server. The server's URL is given to the SDK through a system property before initialisation.
 * The test shows the in-app twice, tracks an event and sets an email, then checks the stats, event
 * and attribute posts the server received.
 */
package com.moengage.inapp

import android.app.Application
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.marketing.MarketingServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppOnStartTest {

    /**
     * A new server for each test instance, started in setUp and stopped in tearDown.
     */
    private val server = MarketingServer().withSampleData()
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("moengage.base.url", server.start(0))
        MoEngage.initialiseDefaultInstance(MoEngage.Builder(context, "INAPP_TEST").build())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("moengage.base.url")
    }

    /**
     * Only sleeps between checks, for up to five seconds, and does not drain the main looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out", condition())
    }

    @Test
    fun startShowsTheCampaignOnceAndEventsAndAttributesReachTheServer() {
        // Called twice, but the stats must hold one impression for welcome-inapp and the shown set
        // must have a single entry.
        MoEInAppHelper.getInstance().showInApp(context)
        MoEInAppHelper.getInstance().showInApp(context)
        MoEAnalyticsHelper.trackEvent(context, "Login", Properties().addAttribute("method", "email"))
        MoEAnalyticsHelper.setEmailId(context, "a@b.example")
        // Only the attributes post is awaited, so the stats and event posts must already have
        // arrived by then.
        waitFor { server.received("/v1/attributes").isNotEmpty() }

        val stats = server.received("/v1/inapp/stats").map { JSONObject(it.getString("body")) }
        assertEquals(listOf("welcome-inapp"), stats.map { it.getString("campaignId") })
        assertEquals(setOf("welcome-inapp"), MoEInAppHelper.getInstance().shownCampaigns)
        val event = JSONObject(server.received("/v1/events").single().getString("body"))
        assertEquals("Login", event.getString("event"))
        assertEquals("email", event.getJSONObject("attributes").getString("method"))
        // The attributes body carries the email in its value field.
        assertEquals("a@b.example", JSONObject(server.received("/v1/attributes").single().getString("body")).getString("value"))
    }
}
