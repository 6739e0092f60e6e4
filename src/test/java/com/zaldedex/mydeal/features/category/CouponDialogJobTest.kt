/*
 * Shows a coupon dialog inside a Robolectric-hosted activity, then checks that the code appears in
 * its body text and reaches the clipboard when the secondary button is pressed. TestApp and
 * HostActivity each answer Hilt's generatedComponent lookup with hand-made objects. The
 * application supplies the fragment context flag entry point. The activity supplies a fragment
 * component builder whose build returns an Injector, and the Injector only sets the dialog's
 * preferences helper. The steps must run in order: set up the activity, apply the theme, call
 * showNow, idle the main looper, and only then look up views.
 */
package com.zaldedex.mydeal.features.category

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.shop.di.DialogCouponInjector
import app.ui.extensions.EnvironmentSettings
import com.zaldedex.mydeal.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.os.Looper
import dagger.hilt.android.flags.FragmentGetContextFix
import org.robolectric.annotation.Config

/** The coupon dialog shows the code in its text and copies it to the clipboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CouponDialogJobTest.TestApp::class)
class CouponDialogJobTest {

    /** The application side of the graph that Hilt fragments ask for their context flag. */
    class TestApp : Application(), GeneratedComponentManager<Any> {
        /**
         * One object serves as both the generated component and the entry point Hilt casts it to,
         * and the flag set it hands back is empty.
         */
        override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
            override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        }
    }

    /** A host activity whose fragment component injects the dialog as the app graph would. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
            // The builder ignores the fragment it is given and returns itself. Each build makes a
            // new Injector whose settings read the private "coupon-test" preferences file.
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build(): FragmentComponent = Injector(EnvironmentSettings(getSharedPreferences("coupon-test", MODE_PRIVATE)))
            }
        }
    }

    /**
     * Implementing both FragmentComponent and DialogCouponInjector lets the dialog's injection
     * cast find inject. Injection sets nothing but basePreferencesHelper.
     */
    class Injector(private val settings: EnvironmentSettings) : FragmentComponent, DialogCouponInjector {
        override fun inject(dialogCoupon: DialogCoupon) {
            dialogCoupon.basePreferencesHelper = settings
        }
    }

    @Test
    fun couponCodeIsShownAndCopied() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The theme is applied before showNow, so the dialog's views are inflated under this
        // full-screen dialog style.
        activity.setTheme(R.style.App_Theme_Dialog_FullScreen)
        val dialog = DialogCoupon.newInstance("Summer Sale", "Terms apply", "SAVE20")
        // showNow commits the fragment transaction synchronously, so requireView works afterwards.
        // Idling the looper drains any work the dialog posted to the main thread.
        dialog.showNow(activity.supportFragmentManager, "DIALOG_COUPON")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertTrue(root.findViewById<TextView>(R.id.bodyText).text.contains("SAVE20"))
        // One click has to do two things, copy the code and relabel the button; the two assertions
        // below check each.
        root.findViewById<TextView>(R.id.secondaryButton).performClick()

        // The clipboard is read from the same activity's system service. primaryClip is forced
        // non-null, so if nothing was copied the test fails there.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SAVE20", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.copied), root.findViewById<TextView>(R.id.secondaryButton).text.toString())
    }
}
