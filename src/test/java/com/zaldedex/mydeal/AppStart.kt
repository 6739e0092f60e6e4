// Shared by the from-the-start tests of issues 4, 12, 13 (StartAppTest's steps). One app start per JVM: Surefire's app-start execution forks one per class.
package com.zaldedex.mydeal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldedex.mydeal.features.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import server.fraud.FraudServer
import server.marketing.MarketingServer
import server.placement.PlacementServer
import server.replay.ReplayServer

object AppStart {
    lateinit var backend: BackendServer
    lateinit var marketing: MarketingServer
    lateinit var placement: PlacementServer
    lateinit var fraud: FraudServer
    lateinit var replay: ReplayServer

    /**
     * Once per test JVM; the stand-ins stop with it. A second app start in one JVM stays on the
     * splash (some process-wide state of the first start), hence one test class per JVM.
     */
    fun startStandIns() {
        if (::backend.isInitialized) return
        System.setProperty("app.db.cipher", "off")
        backend = BackendServer.startForApp()
        System.setProperty("bv.conversations.url", backend.url())
        marketing = MarketingServer()
        System.setProperty("moengage.base.url", marketing.withSampleData().start(0))
        placement = PlacementServer().start()
        System.setProperty(com.raltetia.roktsdk.Rokt.BASE_URL_PROPERTY, placement.baseUrl)
        fraud = FraudServer(0).start()
        System.setProperty("fraud.sdk.url", fraud.url())
        replay = ReplayServer(0).start()
        System.setProperty("solraren.url", replay.url())
    }

    /** Runs 16 ms frames (Choreographer paused) until [done] holds or 20 s pass. */
    fun frames(count: Int = 20_000 / 66, done: () -> Boolean = { false }): Boolean {
        repeat(count) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().visible().get()
    }

    /** The launcher's splash, then onboarding (its secondary button on each step), to the main screen. */
    fun toMain(): MainActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        var screen = launch(Intent(launch).setClassName(app, info.targetActivity ?: info.name))
        repeat(6) {
            if (screen is MainActivity) return screen as MainActivity
            var next: Intent? = null
            frames { next = shadowOf(screen).nextStartedActivity; next != null || clickText(screen, "secondary") }
            if (next == null) frames(40) { next = shadowOf(screen).nextStartedActivity; next != null }
            if (next != null) screen = launch(next!!)
        }
        error("no main screen; ended on ${screen.javaClass.name}")
    }

    /** Clicks the first Compose node whose text contains [part] (or its nearest clickable parent). */
    fun clickText(activity: Activity, part: String): Boolean {
        for (root in composeRoots(activity.window.decorView)) {
            fun find(node: SemanticsNode): SemanticsNode? {
                val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                if (text != null && text.contains(part)) return node
                return node.children.firstNotNullOfOrNull(::find)
            }
            var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
            while (node != null) {
                val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
                if (click != null) return click()
                node = node.parent
            }
        }
        return false
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Visible TextViews' text under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
