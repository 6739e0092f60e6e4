// From the app's start: sign in from the profile tab, then the account hub.
package com.zaldedex.mydeal

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.myaccount.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInFromStartTest : FromStart() {
    @Test
    fun signsInFromTheProfileTab() {
        val main = startApp()
        signIn(main, "jane@example.com", "secret123")
        // The signed-in hub: the account menu instead of "Log in", the customer's name, the inbox badge (the stand-in's two unread).
        assertTrue(texts(main).contains(main.getString(AccountResourceIds.myAccountTitle)))
        assertTrue(texts(main).contains("Jane Citizen"))
        // The badge count can arrive after the hub is drawn, so it is polled; a tagged row passes
        // when any text in its subtree is exactly "2".
        waitUntil("the inbox badge counts the unread messages") {
            windowNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "id_profile_button_notifications" }
                .any { row -> mutableListOf<String>().also { t -> walk(row) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { t.add(it.text) } } }.contains("2") }
        }
        // The customer reaches the session-replay and fraud SDKs' collectors.
        val jane = backend.store.customers.values.first { it.email == "jane@example.com" }
        // Replay events are JSON strings; the customer's id is compared as text because the
        // collector's value field holds a string.
        waitUntil("the replay collector gets the customer's id") {
            replay.events.toList().map(::JSONObject).any { it.optString("key") == "userID" && it.optString("value") == jane.id.toString() }
        }
        // Only app/track events are searched, and each must carry event.data.trackType or
        // getJSONObject throws.
        waitUntil("the fraud collector gets ACCOUNT_ID_ADDED") {
            fraud.eventsOfType("app/track").any { it.getJSONObject("event").getJSONObject("data").optString("trackType") == "ACCOUNT_ID_ADDED" }
        }
    }
}

/**
 * Each test starts the app and signs in itself, so this one does not depend on the sign-in test
 * having run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountHubFromStartTest : FromStart() {
    @Test
    fun accountHubOpensMyAccountWithTheCustomersDetails() {
        val main = startApp()
        signIn(main, "jane@example.com", "secret123")
        assertTrue(click(main, main.getString(AccountResourceIds.myAccountTitle)))
        // The hub may start My Account for a result or plainly, so the for-result queue is read
        // first and the plain queue second.
        val intent = shadowOf(main).nextStartedActivityForResult?.intent ?: shadowOf(main).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, intent!!.component!!.className)
        // Robolectric only records started activities, so the test builds My Account from the
        // captured intent and setup drives it to resumed.
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
        shown = account
        // The email is matched inside longer texts, not as a whole text.
        waitUntil("my account shows the customer's details") { texts(account).any { it.contains("jane@example.com") } }
    }
}
