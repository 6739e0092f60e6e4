// From the app's start against the backend stand-in: link an EDR card through the web flow (a first
// try failing with the page's error), unlink it, and tap "link" for a card already linked elsewhere.
package com.zaldedex.mydeal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.features.edr.EDRFragment
import com.zaldedex.mydeal.features.edr.EdrWebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EdrLinkFromStartTest : FromStart() {
    @Test
    fun linksAndUnlinksAnEdrCard() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        assertTrue(click(main, main.getString(AccountResourceIds.edrLinkCardHighlight)))
        waitUntil("EDR screen open") { currentFragment(main) is EDRFragment }
        val edr = currentFragment(main) as EDRFragment
        val linkCard = main.getString(R.string.edr_link_e_deals_card)
        waitDrawn(main, "link button shown") { texts(main).contains(linkCard) }
        assertTrue(click(main, linkCard))
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        val webFlow = {
            waitUntil("link web flow started") {
                shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == EdrWebViewActivity::class.java.name }
                    ?.also { started = it } != null
            }
        }
        webFlow()
        // A first try comes back on the failure app link: its error shows in the link error dialog, whose retry starts again.
        val failed = shadowOf(Robolectric.buildActivity(EdrWebViewActivity::class.java, EdrWebViewActivity.createIntent(main,
            "app://shop/app-link/everydayrewards/link?result=failure&error=Card%20blocked", "Link")).setup().get())
        shadowOf(main).receiveResult(started!!.intent, failed.resultCode, failed.resultIntent)
        waitUntil("link error shown") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Card blocked"
        }
        confirmDialog()
        webFlow()
        // The linking page the web flow opens (the stand-in links a card), then its success app link.
        OkHttpClient().newCall(Request.Builder().url(started!!.intent.getStringExtra("URL")!!).build()).execute().close()
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("extra_link_success", true))
        val unlink = { edr.requireView().findViewById<View>(R.id.tvUnlinkCard) }
        val sam = backend.store.customers[502L]!!
        synchronized(backend.store) { sam.edrPoints = 2500 }
        waitUntil("card linked") { unlink().visibility == View.VISIBLE }
        assertTrue(sam.edrCardNumber != null)
        waitDrawn(main, "balance shown") { texts(main).containsAll(listOf("2500 points", "1500 points to your next \$10 reward")) }

        unlink().performClick()
        step(5)
        confirmDialog()
        waitDrawn(main, "card unlinked") { sam.edrCardNumber == null && unlink().visibility != View.VISIBLE && texts(main).contains(linkCard) }

        // Linked elsewhere meanwhile: "link" answers already linked; the dialog's Refresh shows the card.
        synchronized(backend.store) { sam.edrCardNumber = "9355012345678" }
        assertTrue(click(main, linkCard))
        waitUntil("already-linked dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text ==
                main.getString(R.string.edr_already_linked_message)
        }
        confirmDialog()
        waitUntil("linked card shown after refresh") { unlink().visibility == View.VISIBLE }
    }
}
