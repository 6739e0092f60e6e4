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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.AfterClass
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
 * package manager resolves, against the stand-ins on loopback. Writes target/start.png and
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
    fun startsFromTheLauncherToTheNextScreen() {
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
        // The splash goes on to onboarding (notification prompt) or straight to the main screen.
        assertTrue("splash started no next screen", next != null)
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next!!.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(nextClass, next).create().start().postCreate(null).resume().visible().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(50)
        }

        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectText(root, texts)
        File("target/start.txt").writeText(
            "activity: ${screen.javaClass.name}\n" + texts.joinToString("\n") + "\n"
        )
        assertTrue(splash.isFinishing)
        assertTrue(screen is MainActivity || screen is OnboardingActivity)
    }

    private fun collectText(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
            is ComposeView -> composeText(view, out)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
        }
    }

    private fun composeText(view: ComposeView, out: MutableList<String>) {
        val owner = (0 until view.childCount).map { view.getChildAt(it) }
            .filterIsInstance<androidx.compose.ui.node.RootForTest>().firstOrNull() ?: return
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach(::walk)
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }
}
