// From the app's start, the remote config serves the app's defaults (no festive season); a value
// published remotely reaches the main shell as a realtime update, which switches the launcher icon when it closes.
package com.zaldedex.mydeal

import android.content.ComponentName
import android.content.pm.PackageManager
import app.outcome.Outcome
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoteConfigFromStartTest : ShellFromStart() {
    @Test
    fun defaultsThenARemoteFestiveSeason() {
        val main = startMain()
        assertEquals(Outcome.Success, main.viewModel.currentConfig)

        FirebaseRemoteConfig.getInstance().publish("festive_season", """{"isChristmasSeason":true}""")
        waitUntil("Christmas season read") { main.viewModel.currentConfig == Outcome.Loading }
        mainController.pause().stop().destroy()
        val state = { alias: String -> main.packageManager.getComponentEnabledSetting(ComponentName(main, "com.zaldedex.mydeal.alias.$alias")) }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("LauncherXmasAlias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("LauncherDefaultAlias"))
    }
}
