package com.zaldedex.mydeal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's start as Android does it: the manifest's Application, then the launcher activity the
 * package manager resolves, then onboarding as a new user passes it, then the main shell on its home
 * tab, against the stand-ins on loopback. Writes target/start.png and
 * target/start.txt (the visible text of the screen it ends on).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest : FromStart() {

    @Test
    fun startsFromTheLauncherThroughOnboardingToHome() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyDealApplication)

        // The launcher entry is an activity-alias; Android starts its target activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
        val splash = Robolectric.buildActivity(launcherClass, launch).create().start().postCreate(null).resume().visible().get()

        // Choreographer frames are paused (the splash's Lottie loops forever); 16 ms steps drive them. The
        // splash moves on once its animation played through and api/status, the token and sysconfig
        // answered (calls on background threads).
        var next: Intent? = null
        waitUntil("splash starts the next screen", 20) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        // A new guest user is sent to onboarding (login, notifications when they are off, location); they pass
        // each step with its secondary button, as the screen offers, and the last one opens the main screen.
        assertTrue(splash.isFinishing)
        assertEquals(OnboardingActivity::class.java.name, next!!.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        shown = onboarding
        val skips = listOf(R.string.onboarding_button_secondary_login, R.string.onboarding_button_secondary_notifications,
            R.string.onboarding_button_secondary_location).map(onboarding::getString)
        var main: Intent? = null
        waitUntil("onboarding starts the main screen", 20) {
            texts(onboarding).firstOrNull { it in skips }?.let { click(onboarding, it) }
            main = shadowOf(onboarding).nextStartedActivity
            main != null
        }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(onboarding.isFinishing)

        // The main shell opens on its home tab, which loads the stand-in's CMS sections. Robolectric gives the window
        // no size: it is measured and laid out at the configured screen, and drawn (which lays out the Compose list)
        // before its text is read.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shown = screen
        val root = screen.window.decorView
        val size = screen.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888)
        step(5)
        waitUntil("home sections", 20) {
            root.measure(MeasureSpec.makeMeasureSpec(size.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size.heightPixels, MeasureSpec.EXACTLY))
            root.layout(0, 0, size.widthPixels, size.heightPixels)
            root.draw(Canvas(bitmap))
            "Kitchen deals" in texts(screen)
        }
        File("target").mkdirs()
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val nav = screen.findViewById<BottomNavigationView>(R.id.bottom_nav)
        File("target/start.txt").writeText(
            "activity: ${screen.javaClass.name}\ntab: ${screen.resources.getResourceEntryName(nav.selectedItemId)}\n" +
                texts(screen).joinToString("\n") + "\n"
        )
        assertTrue("main screen finished", !screen.isFinishing)
        assertEquals(R.id.home, nav.selectedItemId)
    }
}
