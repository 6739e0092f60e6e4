package com.zaldedex.mydeal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import server.fraud.FraudServer
import server.marketing.MarketingServer
import server.placement.PlacementServer
import server.replay.ReplayServer

/**
 * The app's start as Android does it: the manifest's Application, then the launcher activity the
 * package manager resolves, then onboarding as a new user passes it, then the main shell on its home
 * tab, against the stand-ins on loopback. Writes target/start.png and
 * target/start.txt (the visible text of the screen it ends on).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {

    companion object {
        private lateinit var backend: BackendServer
        private val marketing = MarketingServer()
        private lateinit var placement: PlacementServer
        private lateinit var fraud: FraudServer
        private lateinit var replay: ReplayServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty("app.db.cipher", "off")
            // Starts on loopback and points the app's hosts at it (app.backend.url).
            backend = BackendServer.startForApp()
            System.setProperty("bv.conversations.url", backend.url())
            System.setProperty("moengage.base.url", marketing.withSampleData().start(0))
            placement = PlacementServer().start()
            System.setProperty(com.raltetia.roktsdk.Rokt.BASE_URL_PROPERTY, placement.baseUrl)
            fraud = FraudServer(0).start()
            System.setProperty("fraud.sdk.url", fraud.url())
            replay = ReplayServer(0).start()
            System.setProperty("solraren.url", replay.url())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            backend.stop()
            marketing.stop()
            placement.stop()
            fraud.stop()
            replay.stop()
        }
    }

    @Test
    fun startsFromTheLauncherThroughOnboardingToHome() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyDealApplication)

        // The launcher entry is an activity-alias; Android starts its target activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        val target = info.targetActivity ?: info.name
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(target) as Class<Activity>
        val splash = Robolectric.buildActivity(launcherClass, launch).create().start().postCreate(null).resume().visible().get()

        // Choreographer frames are paused (the splash's Lottie loops forever); 16 ms steps drive them. The
        // splash moves on once its animation played through and api/status, the token and sysconfig
        // answered (calls on background threads).
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            next = shadowOf(splash).nextStartedActivity
            if (next == null) Thread.sleep(50)
        }
        // A new guest user is sent to onboarding (login, notifications when they are off, location); they pass
        // each step with its secondary button, as the screen offers, and the last one opens the main screen.
        assertTrue("splash started no next screen", next != null)
        assertTrue(splash.isFinishing)
        assertTrue(next!!.component!!.className == OnboardingActivity::class.java.name)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        settle(40)
        val skips = listOf(R.string.onboarding_button_secondary_login, R.string.onboarding_button_secondary_notifications,
            R.string.onboarding_button_secondary_location).map(onboarding::getString)
        var main: Intent? = null
        var steps = 0
        while (main == null && steps++ < skips.size) {
            assertTrue("no step to pass", skips.any { click(onboarding.window.decorView, it) })
            settle(40)
            main = shadowOf(onboarding).nextStartedActivity
        }
        assertTrue("onboarding started no main screen", main?.component?.className == MainActivity::class.java.name)
        assertTrue(onboarding.isFinishing)

        // The main shell opens on its home tab, which loads the stand-in's CMS sections.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val texts = mutableListOf<String>()
        // Drawing lays out the Compose list (the paused frames don't), so it is drawn before its text is read.
        val homeDeadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < homeDeadline && "Kitchen deals" !in texts) {
            settle(5)
            root.draw(Canvas(bitmap))
            texts.clear()
            collectText(root, texts)
        }
        File("target").mkdirs()
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val nav = screen.findViewById<BottomNavigationView>(R.id.bottom_nav)
        File("target/start.txt").writeText(
            "activity: ${screen.javaClass.name}\ntab: ${screen.resources.getResourceEntryName(nav.selectedItemId)}\n" +
                texts.joinToString("\n") + "\n"
        )
        assertTrue("main screen finished", !screen.isFinishing)
        assertEquals(R.id.home, nav.selectedItemId)
        assertTrue("no home section title in $texts", texts.any { it in listOf("Kitchen deals", "Shop", "Recommended for you") })
    }

    private fun settle(frames: Int) = repeat(frames) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(50)
    }

    /** Clicks the Compose node showing [text], as a tap on it does. */
    private fun click(view: View, text: String): Boolean {
        if (view is androidx.compose.ui.node.RootForTest) {
            val owner: androidx.compose.ui.node.RootForTest = view
            fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
                node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                    ?: node.children.firstNotNullOfOrNull(::find)
            var node = find(owner.semanticsOwner.unmergedRootSemanticsNode)
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    private fun collectText(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
            is androidx.compose.ui.node.RootForTest -> composeText(view, out)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
        }
    }

    private fun composeText(owner: androidx.compose.ui.node.RootForTest, out: MutableList<String>) {
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach(::walk)
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }
}
