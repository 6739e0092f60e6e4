/*
 * Drives RoktViewModel with the repositories of an SDK built by init against a PlacementServer.
 * The server's base URL is set as a system property for each test and cleared afterwards. Each
 * test waits for init to store its state, builds an ApplicationStateRepository and a
 * PartnerDataInfo for one execute, then sends events to the view model and polls its view state or
 * the server's recorded events.
 */
package com.raltetia.roktsdk

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.SavedStateHandle
import app.event.LayoutEvent
import app.raltetia.font.FontFamilyStore
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.core.ui.UiResult
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.event.EventType
import com.raltetia.roktux.event.RoktPlatformEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.placement.PlacementServer

/**
 * The placement's view model loads the stand-in's experience for its plugin; a positive answer
 * reaches the partner's listener once as first positive engagement, and the answer's signal reaches
 * the stand-in. A view state it saves comes back whole with its next load.
 */
@RunWith(RobolectricTestRunner::class)
class RoktViewModelTest {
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
    fun loadsPluginThenPositiveAnswerIsHeardAndSent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Rokt.init("tag-1", "1.0", activity)
        val sdk = Rokt.roktImplementation!!
        // init completes off the test thread, so the view model is built only once initState is
        // set.
        waitUntil { sdk.roktSdkConfig.initState != null }

        val heard = mutableListOf<RoktEvent>()
        // The execute bag is keyed by the execute id exec-1 and the listener by the page
        // identifier, the same values partnerInfo carries. NoCallback is a singleton object, so
        // its weak reference is never cleared.
        val state = ApplicationStateRepository().apply {
            addExecuteStateBag("exec-1", ExecuteStateBag(callback = WeakReference(NoCallback)))
            addEventListener("RoktExperience") { heard += it }
        }
        val partnerInfo = PartnerDataInfo("exec-1", "RoktExperience", mapOf("firstname" to "Ada"))
        val viewModel = viewModel(activity, sdk, state, partnerInfo)

        // The load result lands in viewState asynchronously, so the test polls until it becomes
        // Success.
        viewModel.setEvent(RoktSdkContract.Event.ComposableInitialLoad)
        waitUntil { viewModel.viewState.value is UiResult.Success }
        val loaded = (viewModel.viewState.value as UiResult.Success).model
        assertTrue(loaded.experienceResponse.contains("plugin-RoktExperience"))

        // The same engagement is sent twice. The listener must hear PositiveEngagement both times
        // but FirstPositiveEngagement only once, as the counts below check.
        viewModel.setEvent(RoktSdkContract.Event.UxEventSelected(LayoutEvent.PositiveEngagement("plugin-RoktExperience")))
        viewModel.setEvent(RoktSdkContract.Event.UxEventSelected(LayoutEvent.PositiveEngagement("plugin-RoktExperience")))
        // The SignalResponse event carries this option's instanceGuid, and the event the server
        // recorded must hold the token response-yes.
        val positive = viewModel.plugin.config.slots.first().offer!!.creative.responseOptionsMap.values.first { it.isPositive }
        viewModel.setEvent(
            RoktSdkContract.Event.PlatformEventSelected(
                listOf(RoktPlatformEvent(EventType.SignalResponse, viewModel.layoutModel.sessionId, positive.instanceGuid)),
            ),
        )
        waitUntil { server.events.any { it["eventType"]!!.jsonPrimitive.content == "SignalResponse" } }

        assertEquals(1, heard.count { it is RoktEvent.FirstPositiveEngagement })
        assertEquals(2, heard.count { it is RoktEvent.PositiveEngagement })
        val answer = server.events.first { it["eventType"]!!.jsonPrimitive.content == "SignalResponse" }
        assertEquals("response-yes", answer["token"]!!.jsonPrimitive.content)
    }

    @Test
    fun savedViewStateComesBackWithEachOffersCustomState() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Rokt.init("tag-1", "1.0", activity)
        val sdk = Rokt.roktImplementation!!
        waitUntil { sdk.roktSdkConfig.initState != null }
        // The cache flag and the partner's cache config together are the conditions under which
        // this test expects the saved view state to come back.
        sdk.roktSdkConfig.featureFlags += "mobile-sdk-use-sdk-cache" to true

        val state = ApplicationStateRepository()
        val partnerInfo = PartnerDataInfo(
            "exec-1", "RoktExperience", mapOf("firstname" to "Ada"), partnerCacheConfig = PartnerCacheConfig(60, emptyMap()),
        )
        val viewModel = viewModel(activity, sdk, state, partnerInfo)
        val offerCustomStates = mapOf("0" to mapOf("expanded" to 1))

        // The view state is saved before the first load, so the restored customState and
        // offerCustomStates can only come from what the view model kept.
        viewModel.setEvent(
            RoktSdkContract.Event.ViewStateChanged(
                RoktViewState("plugin-RoktExperience", customState = mapOf("expanded" to 1), offerCustomStates = offerCustomStates),
            ),
        )
        viewModel.setEvent(RoktSdkContract.Event.ComposableInitialLoad)
        waitUntil { viewModel.viewState.value is UiResult.Success }

        val restored = (viewModel.viewState.value as UiResult.Success).model.viewState!!
        assertEquals(mapOf("expanded" to 1), restored.customState)
        assertEquals(offerCustomStates, restored.offerCustomStates)
    }

    /**
     * Uses the SDK's own repositories and config together with the test's state repository. The
     * same state and partnerInfo go to the device configuration provider and the lifecycle
     * observer, and the plugin id matches the one in the loaded experience.
     */
    private fun viewModel(
        activity: ComponentActivity, sdk: RoktInternalImplementation, state: ApplicationStateRepository, partnerInfo: PartnerDataInfo,
    ) = RoktViewModel(
        sdk.bradaRenRepository, sdk.roktEventRepository, sdk.roktDiagnosticRepository, sdk.timingsRepository,
        sdk.roktSdkConfig, DeviceConfigurationProvider(state), state, partnerInfo, "plugin-RoktExperience",
        NoFonts, null, ExecuteLifeCycleObserver(activity.lifecycle, state, partnerInfo), Dispatchers.IO,
        SavedStateHandle(),
    )

    private object NoCallback : Rokt.RoktCallback {
        override fun onLoad() {}
        override fun onUnload(reason: Rokt.UnloadReasons) {}
        override fun onShouldShowLoadingIndicator() {}
        override fun onShouldHideLoadingIndicator() {}
    }

    /**
     * Reports no font paths or families and ignores every setter, so no font files are loaded.
     */
    private object NoFonts : FontFamilyStore {
        override fun getFontPaths(): Map<String, String> = emptyMap()
        override fun loadFontFamilies(context: Context): Map<String, FontFamily> = emptyMap()
        override fun setTypefaces(typefaces: Map<String, WeakReference<Typeface>>) {}
        override fun setFontPaths(fontPaths: Map<String, String>) {}
        override fun setFontFamilies(fontFamilies: Map<String, List<app.raltetia.font.FontFile>>) {}
    }

    /**
     * Polls done for up to 10 000 ms, idling the main looper between checks so posted work can
     * run. On timeout it returns without failing, and the assertion that follows reports the
     * failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
