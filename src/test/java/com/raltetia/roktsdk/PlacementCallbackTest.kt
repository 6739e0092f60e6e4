package com.raltetia.roktsdk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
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
import org.robolectric.annotation.Config
import server.placement.PlacementServer

/**
 * Rokt.init then Rokt.execute against the placement stand-in: the loading indicator shows and hides,
 * the load signals go out, the bottom sheet opens over the partner's screen in the overlay activity
 * and onLoad comes once it is shown; a tap on its positive answer sends the answer's signal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
    fun executeShowsHidesOpensTheSheetLoadsAndSendsThePositiveAnswer() {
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
        Robolectric.buildActivity(OverlayActivity::class.java, intent).setup()
        waitUntil { "load" in calls }

        assertEquals(listOf("show", "hide", "load"), calls)
        assertEquals(RoktEvent.ShowLoadingIndicator, heard.first())
        assertEquals(listOf("RoktExperience"), server.experienceRequests)
        assertEquals(
            listOf("SignalInitialize", "SignalLoadStart", "SignalLoadComplete"),
            server.events.take(3).map { it["eventType"]!!.jsonPrimitive.content },
        )
        assertTrue(texts().toString(), "An offer for Ada" in texts())

        assertTrue(click("Yes please"))
        waitUntil { server.events.any { it["eventType"]!!.jsonPrimitive.content == "SignalResponse" } }
        assertTrue(server.events.any { it["eventType"]!!.jsonPrimitive.content == "SignalResponse" })
    }

    /** The Compose roots of every window (the sheet is a window of its own), laid out as a frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun find(view: View): List<RootForTest> = when (view) {
            is AbstractComposeView -> (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>()
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return windows.flatMap(::find).onEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(): List<String> = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(text: String): Boolean = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            roots()
            Thread.sleep(20)
        }
    }
}
