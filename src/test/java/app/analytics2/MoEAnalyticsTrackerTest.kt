/*
 * Drives the MoEngage tracker built by RepositoryModule against a local MarketingServer, whose
 * base URL reaches the SDK through the moengage.base.url property. setUp starts the server and
 * sets the property before initialising the SDK, so the URL is in place from the start. The SDK
 * sends requests off the test thread, so the test polls the server's recorded requests.
 */
package app.analytics2

import android.app.Application
import app.analytics.userevents.UserDetails
import app.di2.RepositoryModule
import com.moengage.core.MoEngage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.marketing.MarketingServer

/** Event and attribute tracking through the graph's MoEngage tracker, against the marketing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoEAnalyticsTrackerTest {

    private val server = MarketingServer()
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("moengage.base.url", server.start(0))
        // The SDK is initialised with TRACKER_TEST as its app id.
        MoEngage.initialiseDefaultInstance(MoEngage.Builder(context, "TRACKER_TEST").build())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("moengage.base.url")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // Waits at most five seconds and then asserts once more, so a condition that turns true
        // just at the deadline still passes.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out", condition())
    }

    @Test
    fun identifyUserTracksLoginThenSetsAttributesAndResetSendsReports() {
        val tracker = RepositoryModule().createMoEngageRepository(context)
        // This one call is expected to send one LogIn event and four attributes, in the order
        // asserted below.
        tracker.identifyUser(UserDetails(customerId = "c-42", email = "a@b.c", lastName = null, edrLinked = true))

        // Only the attributes are waited on; the LogIn event must already be present by then,
        // since single() is used without waiting.
        waitFor { server.received("/v1/attributes").size == 4 }
        assertEquals("LogIn", server.received("/v1/events").single().let { JSONObject(it.getString("body")) }.getString("event"))
        val attributes = server.received("/v1/attributes").map { JSONObject(it.getString("body")) }
        assertEquals(
            listOf("USER_ATTRIBUTE_UNIQUE_ID", "USER_ATTRIBUTE_USER_EMAIL", "edr_linked", "2FA_opt_in"),
            attributes.map { it.getString("name") },
        )
        // The first attribute, the unique id, carries the customer id.
        assertEquals("c-42", attributes.first().getString("value"))

        tracker.reset()
        // reset is expected to send at least one report request.
        waitFor { server.received("/v1/reports").isNotEmpty() }
    }
}
