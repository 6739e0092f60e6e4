// From the app's start: after signing in on the profile tab, the hub's activity screens.
package com.zaldedex.mydeal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.account.about.AboutActivity
import com.zaldedex.mydeal.account.myaccount.MyAccountActivity
import com.zaldedex.mydeal.account.security.SecurityActivity
import com.zaldedex.mydeal.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics and a fixed phone screen let Compose lay out, so its semantics nodes can be
 * searched. startApp, signIn, waitDrawn, texts, clickRow, confirmDialog, step and shown are
 * inherited from FromStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountScreensFromStartTest : FromStart() {

    @Test
    fun accountScreensShowAndSaveTheCustomersData() {
        val main = startApp()
        signIn(main, "jane@example.com", "secret123")
        // The store's customer object is kept so later asserts read what the app's requests
        // changed, such as firstName after the update.
        val jane = backend.store.customers.values.first { it.email == "jane@example.com" }

        // 38: My account shows the stand-in's details; a one-letter name is refused, a valid one saved.
        val account = open(main, main.getString(AccountResourceIds.myAccountTitle), MyAccountActivity::class.java)
        waitDrawn(account, "my account shows the first name") { texts(account).contains("Jane") }
        assertTrue(texts(account).contains("jane@example.com"))
        // Cutting the first name to one letter triggers the name validation, and the update button
        // must then turn disabled.
        setText(account, "Jane", "J")
        val update = account.getString(R.string.str_label_update_upper)
        waitDrawn(account, "a one-letter first name is refused") { texts(account).contains(account.getString(R.string.error_invalid_first_name)) }
        assertFalse("update is disabled for an invalid name", enabled(account, update))
        // The field is looked up by its current text, so the old value here must be "J", which the
        // previous setText left in it.
        setText(account, "J", "Janet")
        waitDrawn(account, "update enabled again") { enabled(account, update) }
        assertTrue(clickRow(account, update))
        waitDrawn(account, "my account reports the update") { texts(account).contains(account.getString(R.string.str_personal_details_updated_msg)) }
        assertEquals("Janet", jane.firstName)
        account.finish()

        // 39: Security: two-step verification (after the step-up sign-in) shows the customer's mobile; turning it off is saved.
        val security = open(main, main.getString(AccountResourceIds.securityTitle), SecurityActivity::class.java)
        val twoStep = security.getString(R.string.settings_two_step_verification_title)
        waitDrawn(security, "security lists two-step verification") { texts(security).contains(twoStep) }
        assertTrue(texts(security).contains(security.getString(R.string.settings_change_password_title)))
        assertTrue(clickRow(security, twoStep))
        waitDrawn(security, "two-step shows the customer's mobile") { texts(security).contains("0400000001") }
        // Set directly in the store so the disable row has something to turn off; the wait below
        // passes only once the app's request sets it back to false.
        jane.mfaEnabled = true
        assertTrue(clickRow(security, security.getString(R.string.settings_disable_two_factor_authentication_title)))
        // Accepts the confirmation dialog that the disable row opens.
        confirmDialog()
        waitDrawn(security, "two-step turned off at the stand-in") { !jane.mfaEnabled }
        security.finish()

        // 45: About lists its pages; one opens in the account web view without the auth header (not the app's host).
        val about = open(main, main.getString(AccountResourceIds.aboutTitle), AboutActivity::class.java)
        val privacy = about.getString(R.string.account_privacy_policy)
        waitDrawn(about, "about lists the privacy policy") { texts(about).contains(privacy) }
        assertTrue(clickRow(about, privacy))
        // Takes the intent that About started, so the URL checked is the one the About screen
        // chose.
        val aboutPage = next(about, AccountWebViewActivity::class.java)
        val aboutWeb = webView(aboutPage)
        assertEquals("https://www.shop.example/info/privacypolicy", shadowOf(aboutWeb).lastLoadedUrl)
        aboutPage.finish()
        about.finish()

        // 44: My wallet is the app's own host: the token rides along; help centre is another host: no token.
        val wallet = open(main, main.getString(AccountResourceIds.myWalletTitle), AccountWebViewActivity::class.java)
        // The page may load after a delay, so this waits until the shadow has recorded a URL
        // before the header checks.
        waitDrawn(wallet, "my wallet loads with the auth header") { webView(wallet)?.let { shadowOf(it).lastLoadedUrl } != null }
        val walletWeb = webView(wallet)!!
        assertTrue(shadowOf(walletWeb).lastLoadedUrl!!.startsWith(backend.url()))
        // A missing header map or header becomes an empty string, which fails the check instead of
        // throwing.
        assertTrue(shadowOf(walletWeb).lastAdditionalHttpHeaders.orEmpty()["UserAuthorizationToken"].orEmpty().isNotEmpty())
        wallet.finish()
        val help = open(main, main.getString(AccountResourceIds.helpCenterTitle), AccountWebViewActivity::class.java)
        val helpWeb = webView(help)!!
        assertTrue(shadowOf(helpWeb).lastLoadedUrl!!.startsWith("https://help.shop.example"))
        // Here a missing map or a missing header gives null, which is what passes.
        assertNull(shadowOf(helpWeb).lastAdditionalHttpHeaders?.get("UserAuthorizationToken"))
        help.finish()
    }

    /** Clicks the hub row [label] and starts the activity it asks for. */
    private fun <A : Activity> open(main: MainActivity, label: String, type: Class<A>): A {
        // shown tracks the activity being driven: first main for the row click, then the started
        // activity inside next.
        shown = main
        assertTrue("hub row $label", clickRow(main, label))
        return next(main, type)
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // nextStartedActivity takes the most recent intent the activity started. A null intent or
        // a different target class fails the test.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent!!.component!!.className)
        // setup() takes the activity through create, start, resume and visible, and step(20) then
        // lets the screen settle before it is used.
        return Robolectric.buildActivity(type, intent).setup().get().also { shown = it; step(20) }
    }

    /**
     * Collects every unmerged semantics node from every ComposeView in the activity's view tree,
     * depth first, so fields and rows nested under merged parents can still be matched.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { out ->
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        fun views(v: View) {
            // The child of a ComposeView that implements RootForTest owns the semantics tree, and
            // its unmerged root is walked.
            if (v is ComposeView) (0 until v.childCount).map(v::getChildAt).filterIsInstance<androidx.compose.ui.node.RootForTest>()
                .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            // A ComposeView is also a ViewGroup, so its child views are searched too.
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
    }

    /** Types [value] into the text field now holding [current]. */
    private fun setText(activity: Activity, current: String, value: String) {
        // first throws NoSuchElementException when no editable field shows current, which fails
        // the test at this step.
        val field = nodes(activity).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current }
        // Invokes the field's SetText action directly, replacing the whole value at once instead
        // of typing key by key.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        step(10)
    }

    /**
     * True if any clickable node without Disabled has label among the Text values of itself or its
     * descendants. The descendant walk matters because a button's label usually sits in a child
     * text node.
     */
    private fun enabled(activity: Activity, label: String): Boolean = nodes(activity).any { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
            mutableListOf<String>().also { t -> fun w(x: SemanticsNode) { x.config.getOrNull(SemanticsProperties.Text)?.forEach { t.add(it.text) }; x.children.forEach(::w) }; w(n) }.contains(label)
    }

    private fun webView(activity: Activity): WebView? {
        // Depth first, returns the first WebView found, or null when the tree holds none.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }
}
