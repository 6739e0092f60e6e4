package com.raltetia.roktsdk

import android.app.Activity
import android.os.Looper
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

/** Rokt.init then Rokt.execute against the placement stand-in: the callbacks come in order and the view name's listeners hear the loading indicator. */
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
    fun executeShowsHidesThenLoadsAndSendsLoadSignals() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()

        Rokt.init("tag-1", "1.0", activity)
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
        waitUntil { calls.size >= 3 && server.events.size >= 3 }

        assertEquals(listOf("show", "hide", "load"), calls)
        assertEquals(listOf(RoktEvent.ShowLoadingIndicator), heard)
        assertEquals(
            listOf("SignalInitialize", "SignalLoadStart", "SignalLoadComplete"),
            server.events.map { it["eventType"]!!.jsonPrimitive.content },
        )
        assertEquals(listOf("RoktExperience"), server.experienceRequests)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
