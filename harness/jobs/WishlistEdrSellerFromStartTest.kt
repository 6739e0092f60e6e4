// Issue 10 (wishlist, EDR rewards, seller profile), from the app's start, against the backend stand-in.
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
class HeartsTwoDealsSeesThemOnTheWishlistTabAndClearsThemTest : FromStart() {
    @Test
    fun heartsTwoDealsSeesThemOnTheWishlistTabAndClearsThem() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        tab(main, R.id.home)
        val home = currentFragment(main) as HomeFragment
        // The home deals' heart calls this (HomeFragment.trackDealClick).
        home.viewModel.addToWishlist(1001)
        home.viewModel.addToWishlist(1003)
        val sam = backend.store.customers[502L]!!
        waitUntil("both deals saved") { sam.wishlist.size == 2 }
        tab(main, R.id.wishList)
        assertTrue(currentFragment(main) is WishListFragment)
        waitUntil("wishlist tab shows both deals") {
            texts(main).containsAll(listOf("Cast Iron Frying Pan 28cm", "Solar Garden Lights 10 Pack"))
        }
        assertTrue(click(main, main.getString(2131952236)))
        confirmDialog()
        waitUntil("wishlist cleared") { sam.wishlist.isEmpty() && texts(main).none { it.contains("Frying Pan") } }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LinksAndUnlinksAnEdrCardTest : FromStart() {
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OpensASellerAndFiltersItsReviewsTest : FromStart() {
    @Test
    fun opensASellerAndFiltersItsReviews() {
        // The product page is not reachable here (ProductDetailsFragment is out of this build): the
        // seller opens through its own navigation action.
        val main = startApp()
        navController(main).navigate(NavigationDirections.actionToGlobalSellerProfileFragment(900, NavigationOrigin.values().first()))
        step(10)
        assertTrue(currentFragment(main) is SellerProfileFragment)
        waitUntil("seller shown") { texts(main).any { it.contains("Home Goods Co") } }
        waitUntil("seller tabs shown") { findTabs(main.window.decorView) != null }
        findTabs(main.window.decorView)!!.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! }.first { it.text == "Reviews" }.select() }
        waitUntil("star tabs shown") { findTabs(main.window.decorView, "4") != null || scroll(main.window.decorView) == Unit && false }
        val tabs = findTabs(main.window.decorView, "4")!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text.toString() == "4" }
            .let { assertTrue("tabs: ${(0 until tabs.tabCount).map { i -> tabs.getTabAt(i)!!.text }}", it != null); it!!.select() }
        waitUntil("4-star reviews shown") { texts(main).any { it.contains("Heavy") } }
        assertTrue(texts(main).none { it.contains("Great pan") })
        assertEquals("4", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }
}
