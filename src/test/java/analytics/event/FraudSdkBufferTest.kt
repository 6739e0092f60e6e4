/*
 * Runs the fraud SDK under Robolectric against a local FraudServer and checks event buffering,
 * flushing to the server, and the reporting of failed inits. The server's URL reaches the SDK
 * through the fraud.sdk.url system property. The SDK works on other threads, so each check polls
 * with waitFor until it holds or ten seconds pass.
 */
package analytics.event

import com.forter.mobile.fortersdk.models.TrackType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.fraud.FraudServer

@RunWith(RobolectricTestRunner::class)
class FraudSdkBufferTest {

    private lateinit var server: FraudServer

    @Before
    fun startServer() {
        // The property has to be set before any init, because the second test shows that init
        // loads its configuration from the URL it names.
        server = FraudServer(0).start()
        System.setProperty("fraud.sdk.url", server.url())
    }

    @After
    fun stopServer() {
        // Clearing is harmless when the test already cleared the property, since clearProperty on
        // an absent key does nothing.
        System.clearProperty("fraud.sdk.url")
        server.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            // The check runs before each sleep, so a condition that already holds returns at once;
            // once the deadline passes with check still false, this assertion fails the test.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun bufferedEventsAreFlushedToTheServerAndExpiredOnesDropped() {
        val sdk = FraudSdkProvider.getInstance()
        sdk.init(RuntimeEnvironment.getApplication(), "site-1", "device-1")
        waitFor("init") { SdkController.INSTANCE.isActive() }

        // An event older than the maximum age never enters the buffer.
        val buffer = ForterClient.instance.eventBuffer
        // A timestamp of 0 is older than any maximum age, so addEvent drops it and no buffered
        // event carries that timestamp.
        buffer.addEvent(TrackEvent(0L, TrackType.OTHER))
        assertEquals(0, buffer.events.count { it.timestamp == 0L })

        sdk.track(TrackType.ADD_TO_CART)
        waitFor("the tracked event at the server") { server.eventsOfType("app/track").isNotEmpty() }
        val sent = server.eventsOfType("app/track").first()
        // mid carries the device id passed to init, and the track type is nested under event.data
        // in the sent JSON.
        assertEquals("device-1", sent.getString("mid"))
        assertEquals("ADD_TO_CART", sent.getJSONObject("event").getJSONObject("data").getString("trackType"))
        // Sent events leave the buffer.
        waitFor("an empty buffer") { buffer.events.none { it is TrackEvent } }
        // The collectors ran too.
        waitFor("the app/active event") { server.eventsOfType("app/active").isNotEmpty() }
    }

    @Test
    fun aFailedInitIsReportedToTheClient() {
        SdkLogger.enabled = true
        // Counts INIT_FAILURE lines logged under the client's tag. These lines appear only while
        // SdkLogger is enabled, and the count adds up across both steps, so it is 1 and then 2.
        val failures = { ShadowLog.getLogsForTag("Ftr-ForterClient").count { it.msg == "result: INIT_FAILURE" } }
        // No settings: init fails at once.
        SdkController.INSTANCE.init(RuntimeEnvironment.getApplication(), null)
        waitFor("INIT_FAILURE without settings") { failures() == 1 }
        // No SDK server to load the configuration from: init fails on the executor.
        System.clearProperty("fraud.sdk.url")
        FraudSdkProvider.getInstance().init(RuntimeEnvironment.getApplication(), "site-1", "device-1")
        waitFor("INIT_FAILURE without a server") { failures() == 2 }
        SdkLogger.enabled = false
    }
}
