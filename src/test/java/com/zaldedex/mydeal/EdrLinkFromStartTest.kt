// Issue 10, from the app's start against the backend stand-in: link and unlink an EDR card.
package com.zaldedex.mydeal

import android.app.Activity
import android.content.Intent
import android.view.View
import app.di.NavigationDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.features.edr.EDRFragment
import com.zaldedex.mydeal.features.edr.EdrWebViewActivity
import com.zaldedex.mydeal.features.home.HomeFragment
import com.zaldedex.mydeal.features.seller.SellerProfileFragment
import com.zaldedex.mydeal.features.wishlist.WishListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
        edr.onLinkCardClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("link web flow started") {
            shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == EdrWebViewActivity::class.java.name }
                ?.also { started = it } != null
        }
        // The linking page the web flow opens (the stand-in links a card), then its success app link.
        OkHttpClient().newCall(Request.Builder().url(started!!.intent.getStringExtra("URL")!!).build()).execute().close()
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("extra_link_success", true))
        val unlink = { edr.requireView().findViewById<View>(R.id.tvUnlinkCard) }
        waitUntil("card linked") { unlink().visibility == View.VISIBLE }
        val sam = backend.store.customers[502L]!!
        assertTrue(sam.edrCardNumber != null)
        unlink().performClick()
        step(5)
        confirmDialog()
        waitUntil("card unlinked") { sam.edrCardNumber == null && unlink().visibility != View.VISIBLE }
    }
}
