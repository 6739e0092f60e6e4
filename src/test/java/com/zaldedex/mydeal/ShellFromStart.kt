// Steps of the shell's from-start tests: the start from a link as Android delivers it, keeping the main
// screen's controller for the intents Android hands a running singleTask activity, and for its end.
package com.zaldedex.mydeal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation

abstract class ShellFromStart : FromStart() {
    /** As startApp, from the launcher or, given [link], from the activity the link's VIEW intent resolves to. */
    @Suppress("UNCHECKED_CAST")
    fun startMain(link: String? = null): MainActivity {
        ShadowChoreographer.setPaused(true)
        // A phone worked by touch: no view keeps focus, so hiding the focused bottom bar does not hand focus to the
        // next focusable view (the home search field, which opens search when focused).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val app = RuntimeEnvironment.getApplication()
        val launch = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        assertEquals("com.zaldedex.mydeal.features.splash.SplashActivity", info.targetActivity ?: info.name)
        var screen: Activity = Robolectric.buildActivity(Class.forName(info.targetActivity ?: info.name) as Class<Activity>, launch)
            .create().start().postCreate(null).resume().visible().get()
        val skips = listOf(R.string.onboarding_button_secondary_login, R.string.onboarding_button_secondary_notifications,
            R.string.onboarding_button_secondary_location).map(app::getString)
        while (screen !is MainActivity) {
            val from = screen
            var next: Intent? = null
            waitUntil("${from.javaClass.simpleName} starts the next screen", 20) {
                if (from is OnboardingActivity) texts(from).firstOrNull { it in skips }?.let { click(from, it) }
                next = shadowOf(from).nextStartedActivity?.takeIf { it.component != null }
                next != null
            }
            val controller = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next)
                .create().start().postCreate(null).resume().visible()
            screen = controller.get()
            if (screen is MainActivity) mainController = controller as ActivityController<MainActivity>
        }
        step(20)
        shown = screen
        return screen
    }

    /** The intent Android hands the running main screen (singleTask): its onNewIntent. */
    fun deliver(intent: Intent) {
        mainController.newIntent(intent)
        step(10)
    }

    /** Where the main shell is: its fragment, destination and selected tab (for the timeout messages). */
    fun where(main: MainActivity): String = "fragment ${currentFragment(main)?.javaClass?.simpleName}, destination " +
        "${navController(main).currentDestination?.id?.let(main.resources::getResourceEntryName)}, tab " +
        main.resources.getResourceEntryName(main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId)

    /** waitUntil, telling where the main shell is when it times out. */
    fun waitOn(main: MainActivity, what: String, seconds: Int = 15, condition: () -> Boolean) = try {
        waitUntil(what, seconds, condition)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; ${where(main)}")
    }

    /** The screen names the fraud SDK's stand-in received as navigation events. */
    fun fraudScreens(): List<String> = fraud.eventsOfType("app/navigation").map { it.getJSONObject("event").getJSONObject("data").optString("screenName") }
}
