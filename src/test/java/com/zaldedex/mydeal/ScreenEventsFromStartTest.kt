// From the app's start, the fraud SDK's stand-in receives APP_ACTIVE; opening the inbox hands its screen event to Firebase Analytics (the real package), the MoEngage stand-in and the replay stand-in; the cart tab's reaches the fraud stand-in.
package com.zaldedex.mydeal

import android.util.Log
import androidx.navigation.Navigation
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenEventsFromStartTest : FromStart() {
    @Test
    fun appActiveAndTheInboxScreenEventReachTheTrackers() {
        // Firebase's documented debug switch (setprop log.tag.FA VERBOSE): the package logs each screen view it is handed.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val main = startApp()
        waitUntil("no APP_ACTIVE") { fraud.eventsOfType("app/active").isNotEmpty() }

        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.inbox)
        // Firebase Analytics: the app's tracker logs screen_view; the package takes it, then keeps nothing here
        // (no AppMeasurementService in the manifest, no upload).
        waitUntil("no Firebase screen view") {
            ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("Logging screen view with name, class: Inbox,") }
        }
        waitUntil("no MoEngage screen event: ${marketing.received("/v1/events")}") {
            marketing.received("/v1/events").any { JSONObject(it.getString("body")).optString("event") == "NotificationInbox" }
        }
        waitUntil("no replay screen event: ${replay.events}") {
            replay.events.toList().map(::JSONObject).any { it.optString("type") == "screenview" && it.optString("name") == "NotificationInbox" }
        }

        // The fraud SDK gets its screen events from the main screen's destinations: the cart tab.
        tab(main, R.id.cart)
        waitUntil("no fraud navigation event: ${fraud.events}") {
            fraud.eventsOfType("app/navigation").any { it.getJSONObject("event").optJSONObject("data")?.optString("screenName") == "CartScreen" }
        }
    }
}
