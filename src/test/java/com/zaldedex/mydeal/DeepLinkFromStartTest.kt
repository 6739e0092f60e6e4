// A cold-start site link that api/deeplink resolves to a deal opens the product page (with the fraud
// SDK's product screen event); a link opened while the app runs reaches the running main shell (singleTask) as a new
// intent and opens its category listing, a page without a screen opens the web dialog; nav links handed to the running
// shell open a seller page and a room, and an external one the browser with the app's version; turned, the shell keeps the web dialog.
package com.zaldedex.mydeal

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.room.shopby.SoltaVelFragment
import com.zaldedex.mydeal.features.seller.SellerProfileFragment
import com.zaldedex.mydeal.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeepLinkFromStartTest : ShellFromStart() {
    @Test
    fun siteLinksOpenTheirScreens() {
        val main = startMain("https://www.shop.example/deals/cast-iron-frying-pan-28cm")
        waitUntil("product page of the linked deal") { currentFragment(main) is ProductDetailsFragment }
        assertEquals(1001, currentFragment(main)!!.requireArguments().getInt("productId"))
        waitUntil("product screen event: ${fraudScreens()}", 30) { "ProductDetailsScreen" in fraudScreens() }

        // Warm: the link opens the splash again, which hands the resolved link to the running main shell.
        deliver(handedOn("https://www.shop.example/kitchen/cookware"))
        waitUntil("category listing of the linked category") { currentFragment(main) is CategoryListingFragment }
        assertEquals(11, currentFragment(main)!!.requireArguments().getInt("productListing"))
        // A site page with no screen of its own opens in the web dialog.
        deliver(handedOn("https://www.shop.example/help/returns"))
        waitUntil("web dialog") { main.supportFragmentManager.findFragmentByTag("DIALOG_WEB_VIEW") != null }

        // Nav links handed to the running shell (push, attribution): a seller page and a room.
        MainActivity.startWithNavLink(main, NavLink(LinkType.SELLER_PROFILE, 900))
        deliver(shadowOf(main).nextStartedActivity)
        waitUntil("seller page") { currentFragment(main) is SellerProfileFragment }
        assertEquals(900, currentFragment(main)!!.requireArguments().getInt("sellerId"))
        MainActivity.startWithNavLink(main, NavLink(LinkType.SHOP_BY_ROOM, 0, filter = "kitchen"))
        deliver(shadowOf(main).nextStartedActivity)
        waitUntil("room page") { currentFragment(main) is SoltaVelFragment }
        // An external link on the site opens in the browser with the app's version.
        MainActivity.startWithNavLink(main, NavLink(LinkType.EXTERNAL_URL, 0, url = "${backend.url()}blog/sale"))
        deliver(shadowOf(main).nextStartedActivity)
        assertEquals("googlechrome://navigate?url=${backend.url()}blog/sale?source=Android&version=1.51.0", shadowOf(main).nextStartedActivity.dataString)

        // Turned with the web dialog open: the recreated shell shows it again, on the same page.
        val web = turned().supportFragmentManager.findFragmentByTag("DIALOG_WEB_VIEW")!!.requireView()
        assertTrue(shadowOf(views(web).filterIsInstance<WebView>().first()).lastLoadedUrl.endsWith("help/returns"))
    }

    /** The splash opened by [link] while the app runs: the intent it hands to the main shell. */
    private fun handedOn(link: String): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .create().start().postCreate(null).resume().visible().get()
        var next: Intent? = null
        waitUntil("splash hands $link on", 20) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return next!!
    }
}
