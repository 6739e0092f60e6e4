package com.raltetia.roktsdk

import android.os.Looper
import androidx.activity.ComponentActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.placement.PlacementServer

/**
 * Rokt.init then Rokt.execute against the placement stand-in: the loading indicator shows and hides,
 * the load signals go out and the bottom sheet's overlay activity is started over the partner's
 * screen (onLoad and the answer are checked from the app's start in RoktPlacementFromStartTest: a
 * drawn layout needs a JVM of its own, as Compose's frame clock outlives a Robolectric test).
 */
@RunWith(RobolectricTestRunner::class)
class PlacementCallbackTest {
    private lateinit var server: PlacementServer

    @Before
    fun setUp() {
        server = PlacementServer().start()
        System.setProperty(Rokt.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(Rokt.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun executeShowsHidesSendsLoadSignalsAndOpensTheSheet() {
        val partner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()

        Rokt.init("tag-1", "1.0", partner)
        val heard = mutableListOf<RoktEvent>()
        Rokt.roktImplementation!!.registerRoktEventListener({ heard += it }, "RoktExperience_1")
        Rokt.execute(
            "RoktExperience",
            mapOf("email" to "a@b.c", "firstname" to "Ada", "confirmationref" to "R42"),
            object : Rokt.RoktCallback {
                override fun onLoad() { calls += "load" }
                override fun onUnload(reason: Rokt.UnloadReasons) { calls += "unload:$reason" }
                override fun onShouldShowLoadingIndicator() { calls += "show" }
                override fun onShouldHideLoadingIndicator() { calls += "hide" }
            },
        )
        waitUntil { shadowOf(partner).peekNextStartedActivity() != null }
        val intent = shadowOf(partner).nextStartedActivity
        assertEquals(OverlayActivity::class.java.name, intent.component!!.className)
        waitUntil { server.events.size >= 3 }

        assertEquals(listOf("show", "hide"), calls)
        assertEquals(listOf(RoktEvent.ShowLoadingIndicator, RoktEvent.HideLoadingIndicator), heard)
        assertEquals(listOf("RoktExperience"), server.experienceRequests)
        assertEquals(
            listOf("SignalInitialize", "SignalLoadStart", "SignalLoadComplete"),
            server.events.map { it["eventType"]!!.jsonPrimitive.content },
        )
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
