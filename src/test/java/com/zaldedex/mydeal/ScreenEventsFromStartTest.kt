// Issue 13: from the app's start, the fraud SDK's stand-in receives APP_ACTIVE and opening the inbox records its screen event at the MoEngage and replay stand-ins.
package com.zaldedex.mydeal

import androidx.navigation.Navigation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenEventsFromStartTest : FromStart() {
    @Test
    fun appActiveAndTheInboxScreenEventReachTheTrackers() {
        val main = startApp()
        waitUntil("no APP_ACTIVE") { fraud.eventsOfType("app/active").isNotEmpty() }

        val replayBefore = replay.events.size
        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.inbox)
        // MoEngage (marketing stand-in) and session replay (replay stand-in). Firebase Analytics is the
        // real package: under Robolectric it logs "Data collection startup failed" and keeps nothing to check.
        waitUntil("no MoEngage screen event: ${marketing.received("/v1/events")}") {
            marketing.received("/v1/events").any { org.json.JSONObject(it.getString("body")).optString("event") == "NotificationInbox" }
        }
        waitUntil("no replay event") { replay.events.size > replayBefore }
    }
}
