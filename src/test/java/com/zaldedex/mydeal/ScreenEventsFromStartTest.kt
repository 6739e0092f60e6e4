// Issue 13: from the app's start, the fraud SDK's stand-in receives APP_ACTIVE and opening the inbox records its screen event at the MoEngage and replay stand-ins.
package com.zaldedex.mydeal

import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenEventsFromStartTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = AppStart.startStandIns()
    }

    @Test
    fun appActiveAndTheInboxScreenEventReachTheTrackers() {
        val main = AppStart.toMain()
        assertTrue("no APP_ACTIVE", AppStart.frames { AppStart.fraud.eventsOfType("app/active").isNotEmpty() })

        val replayBefore = AppStart.replay.events.size
        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.inbox)
        // MoEngage (marketing stand-in) and session replay (replay stand-in). Firebase Analytics is the
        // real package: under Robolectric it logs "Data collection startup failed" and keeps nothing to check.
        assertTrue("no MoEngage screen event: ${AppStart.marketing.received("/v1/events")}", AppStart.frames {
            AppStart.marketing.received("/v1/events").any { org.json.JSONObject(it.getString("body")).optString("event") == "NotificationInbox" }
        })
        assertTrue("no replay event", AppStart.frames { AppStart.replay.events.size > replayBefore })
    }
}
