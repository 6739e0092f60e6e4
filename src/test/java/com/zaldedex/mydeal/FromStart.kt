// Shared steps of the "from the app's start" tests: the stand-ins, the splash and onboarding to Main, clicks and texts. One app start per JVM: Surefire's app-start execution forks one per class.
package com.zaldedex.mydeal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import server.fraud.FraudServer
import server.marketing.MarketingServer
import server.placement.PlacementServer
import server.replay.ReplayServer

abstract class FromStart {

    companion object {
        lateinit var backend: BackendServer
        val marketing = MarketingServer()
        lateinit var placement: PlacementServer
        lateinit var fraud: FraudServer
        lateinit var replay: ReplayServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty("app.db.cipher", "off")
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

    /** The screen the app is on (for the timeout messages). */
    var shown: Activity? = null

    /** The main screen's controller (for a recreation, as on a rotation). */
    lateinit var mainController: ActivityController<MainActivity>

    /**
     * The main screen recreated as on a rotation. Robolectric's recreation ends by focusing the new window, which needs
     * its first frame; with the choreographer paused that frame comes with the next step, so that last call alone fails
     * (the new screen is resumed and shown by then).
     */
    fun turned(): MainActivity {
        try {
            mainController.recreate()
        } catch (e: NullPointerException) {
            if (e.stackTrace.getOrNull(1)?.methodName != "windowFocusChanged") throw e
        }
        step(10)
        return mainController.get().also { shown = it }
    }

    /** 16 ms frames (the choreographer is paused), with time for the background calls. */
    fun step(frames: Int = 1) = repeat(frames) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(30)
    }

    /**
     * Robolectric never draws the window, and Compose lays out a change that stays inside the screen (a list
     * scrolled or filled, rows loaded) in the draw pass (AndroidComposeView.invalidate -> dispatchDraw): draw it.
     */
    fun drawn(activity: Activity): Activity = activity.also {
        val decor = it.window.decorView
        if (decor.width > 0) decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** Waits with the screen drawn each frame. */
    fun waitDrawn(activity: Activity, what: String, condition: () -> Boolean) = waitUntil(what) { drawn(activity); condition() }

    /** Clicks the row [label], scrolling the lists down (and drawing them) until it is composed. */
    fun clickRow(activity: Activity, label: String): Boolean {
        repeat(12) {
            drawn(activity)
            if (texts(activity).any { it.contains(label) }) return click(activity, label)
            scroll(activity.window.decorView)
            repeat(10) { step(); drawn(activity) }
        }
        return false
    }

    fun waitUntil(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("timed out: $what; on screen: ${shown?.let(::texts)}; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}", System.currentTimeMillis() < deadline)
            step()
        }
    }

    /** The launcher's splash, then onboarding (if shown, continued through), to the main screen. */
    fun startApp(): MainActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = Robolectric.buildActivity(Class.forName(info.targetActivity ?: info.name) as Class<Activity>, launch)
            .create().start().postCreate(null).resume().visible().get()
        while (screen !is MainActivity) {
            val from = screen
            var next: android.content.Intent? = null
            waitUntil("${from.javaClass.simpleName} starts the next screen", 20) {
                if (from is OnboardingActivity) clickAny(from, "Onboarding button secondary")
                next = shadowOf(from).nextStartedActivity?.takeIf { it.component != null }
                next != null
            }
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next)
                .create().start().postCreate(null).resume().visible()
            screen = controller.get()
            @Suppress("UNCHECKED_CAST")
            if (screen is MainActivity) mainController = controller as ActivityController<MainActivity>
        }
        step(20)
        shown = screen
        return screen
    }

    fun navController(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    fun currentFragment(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun tab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        step(10)
    }

    /** Signs in from the profile tab's "Log in" through the sign-in stand-in. */
    fun signIn(main: MainActivity, email: String, password: String) {
        Auth0LoginClient.standInIdentity = email to password
        tab(main, R.id.profile)
        val logIn = main.getString(AccountResourceIds.logIn)
        waitUntil("profile shows Log in") { texts(main).contains(logIn) }
        assertTrue(click(main, logIn))
        waitUntil("profile shows the customer") { texts(main).contains(email) }
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        if (view is ComposeView) roots(view).forEach { walk(it) { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { t -> out.add(t.text) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { t -> out.add(t.text) }
        } }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun roots(view: ComposeView): List<SemanticsNode> = (0 until view.childCount).map { view.getChildAt(it) }
        .filterIsInstance<androidx.compose.ui.node.RootForTest>().map { it.semanticsOwner.unmergedRootSemanticsNode }

    /** The Compose roots under [view] (visible ones). */
    fun composeRoots(view: View): List<androidx.compose.ui.node.RootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is androidx.compose.ui.platform.AbstractComposeView -> (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<androidx.compose.ui.node.RootForTest>()
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lays out [activity]'s Compose roots as the Compose test rule does: Robolectric draws no frames, and a composition
     * change that keeps the view's size is otherwise measured only on draw.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun laidOut(activity: Activity): Activity = activity.also { composeRoots(it.window.decorView).forEach { r -> r.measureAndLayoutForTest() } }

    /** [waitUntil] with a layout pass first. */
    fun until(activity: Activity, what: String, condition: () -> Boolean) = waitUntil(what) { laidOut(activity); condition() }

    fun walk(node: SemanticsNode, visit: (SemanticsNode) -> Unit) {
        visit(node)
        node.children.forEach { walk(it, visit) }
    }

    /** The Compose nodes of every window (sheets, dialogs and popups are windows of their own), laid out as a frame would. */
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun windowNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return windows.flatMap(::composeRoots).onEach { it.measureAndLayoutForTest() }
            .flatMap { r -> mutableListOf<SemanticsNode>().also { l -> walk(r.semanticsOwner.unmergedRootSemanticsNode) { l.add(it) } } }
    }

    private fun allText(node: SemanticsNode): String = buildString {
        walk(node) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { append(it.text).append(' ') } }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { append(it).append(' ') }
    }

    /** Clicks the innermost clickable view or Compose node whose text contains [text], scrolling lists down to it. */
    fun click(activity: Activity, text: String): Boolean {
        repeat(8) {
            if (click(activity.window.decorView, text)) return true.also { step(10) }
            scroll(activity.window.decorView)
            step(5)
        }
        return false
    }

    /** Scrolls the lists on screen down by a page (Compose lists and RecyclerViews). */
    fun scroll(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, 600)
        if (view is ComposeView) roots(view).forEach { root ->
            walk(root) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scroll(view.getChildAt(i))
    }

    private fun click(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        if (view is ComposeView) {
            var hit: SemanticsNode? = null
            roots(view).forEach { root ->
                walk(root) { n -> if (n.config.getOrNull(SemanticsActions.OnClick) != null && allText(n).contains(text)) hit = n }
            }
            hit?.let { return it.config[SemanticsActions.OnClick].action?.invoke() ?: false }
        }
        if (view is TextView && view.text?.toString()?.contains(text) == true) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return v?.performClick() ?: false
        }
        return false
    }

    private fun clickAny(activity: Activity, vararg labels: String) = labels.any { click(activity.window.decorView, it) }

    /** The first tab row on screen (with a tab named [named], when given). */
    fun findTabs(view: View, named: String? = null): com.google.android.material.tabs.TabLayout? {
        if (view is com.google.android.material.tabs.TabLayout && view.tabCount > 0 &&
            (named == null || (0 until view.tabCount).any { view.getTabAt(it)!!.text == named })) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findTabs(view.getChildAt(i), named)?.let { return it }
        return null
    }

    /** The positive button of the dialog on screen. */
    fun confirmDialog() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        (dialog as android.content.DialogInterface).let {
            when (it) {
                is androidx.appcompat.app.AlertDialog -> it.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                is android.app.AlertDialog -> it.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }
        step(10)
    }
}
