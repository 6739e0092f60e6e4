// From the app's start: the native sign-in screens: email, forgot password, password login.
package com.zaldedex.mydeal

import android.view.View
import com.zaldedex.module.common.widget.CustomEditText
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NativeSignInFromStartTest : FromStart() {

    @Test
    fun signsInOnTheNativeScreens() {
        val main = startApp()
        // Guess: no screen of this version opens the native screens (the splash's login link goes to the hosted
        // sign-in); they are opened as LandingActivity.start(context, email) does.
        LandingActivity.start(main, null)
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shown = landing
        step(20)

        // 8: the email is checked at the stand-in; a known account goes on to the password screen.
        landing.findViewById<CustomEditText>(R.id.inputEmail).text = "jane@example.com"
        landing.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil("the password screen") { landing.findViewById<View>(R.id.edtPassword) != null }

        // 10: forgot password sends the reset link for that email, then returns.
        landing.findViewById<View>(R.id.txtForgotPassword).performClick()
        waitUntil("the forgot password screen") { landing.findViewById<View>(R.id.btneSendResetEmail) != null }
        landing.findViewById<View>(R.id.btneSendResetEmail).performClick()
        waitUntil("the reset link is sent") { ShadowToast.getTextOfLatestToast()?.contains("reset your password") == true }
        waitUntil("back on the password screen") { landing.findViewById<View>(R.id.edtPassword) != null }

        // 8: the password signs in at the stand-in (a session of the customer is opened) and the landing closes.
        // (The hub still reads the session as anonymous: the app takes the login type from a claim of the sign-in
        // service's ID token, which the native endpoints' stand-in does not send.)
        val jane = backend.store.customers.values.first { it.email == "jane@example.com" }
        landing.findViewById<CustomEditText>(R.id.edtPassword).text = "secret123"
        landing.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil("the landing closes signed in") { landing.isFinishing }
        assertTrue(synchronized(backend.store) { backend.store.sessionsByAccess.values.any { it.customerId == jane.id } })

        // 9: an unknown email goes on to create account; the account is made at the stand-in and the landing closes.
        LandingActivity.start(main, "new@example.com")
        val again = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shown = again
        step(20)
        again.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil("the create account screen") { again.findViewById<View>(R.id.btnCreateAccount) != null }
        again.findViewById<CustomEditText>(R.id.confirmEmailField).text = "new@example.com"
        again.findViewById<CustomEditText>(R.id.passwordField).text = "longenough1"
        again.findViewById<View>(R.id.btnCreateAccount).performClick()
        waitUntil("the landing closes with the account made") { again.isFinishing }
        assertTrue(synchronized(backend.store) { backend.store.customers.values.any { it.email == "new@example.com" } })
    }
}
