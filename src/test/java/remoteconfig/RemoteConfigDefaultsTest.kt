/*
 * Reads settings through the remote config repository over the Firebase singleton: first with no
 * defaults set, then after setDefaultsAsync supplies festive-season and recently-viewed JSON. At
 * the end it restores the app's defaults.
 */
package remoteconfig

import app.outcome.Outcome
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import defaults.RemoteConfigDefaults
import com.zaldedex.module.data.features.remoteconfig.RemoteConfigRepositoryImpl
import com.zaldedex.module.network.features.remoteconfig.RemoteConfigSourceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Remote config serves the in-app defaults, and a festive season value picks the theme. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {

    @Test
    fun defaultsThenFestiveSeason() {
        val firebase = FirebaseRemoteConfig.getInstance()
        val repository = RemoteConfigRepositoryImpl(RemoteConfigSourceImpl(Gson(), firebase))
        // With nothing set, the test expects Success for the festive season and false for the two
        // flags below.
        assertEquals(Outcome.Success, repository.getFestiveSeason())
        assertFalse(repository.isRecentlyViewHomeVisible())
        assertFalse(repository.shouldShowWishlistCoachMarks())

        firebase.setDefaultsAsync(
            mapOf(
                "festive_season" to """{"isChristmasSeason":true}""",
                "recent_view_slider_config" to """{"isEnabled":true,"title":"Recently viewed","screens":["home"]}""",
            )
        )
        assertEquals(Outcome.Loading, repository.getFestiveSeason())
        assertTrue(repository.isChristmasSeason())
        assertTrue(repository.isRecentlyViewHomeVisible())
        // The screens list holds only "home", so the shop-by slider stays hidden.
        assertFalse(repository.isRecentlyViewShopByVisible())
        assertEquals("Recently viewed", repository.getRecentlyViewTitle())
        // getInstance returns one shared instance, so this puts the app defaults back for later
        // tests.
        firebase.setDefaultsAsync(RemoteConfigDefaults.DEFAULTS)
    }
}
