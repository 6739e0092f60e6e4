// Issue 5, job 5: a cold-start site link that api/deeplink resolves to a deal opens the product page (with the fraud
// SDK's product screen event); a link opened while the app runs reaches the running main shell (singleTask) as a new
// intent and opens its category listing.
package com.zaldedex.mydeal

import android.content.Intent
import android.net.Uri
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.splash.SplashActivity
import org.junit.Assert.assertEquals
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
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/kitchen/cookware")))
            .create().start().postCreate(null).resume().visible().get()
        var next: Intent? = null
        waitUntil("splash hands the link on", 20) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        deliver(next!!)
        waitUntil("category listing of the linked category") { currentFragment(main) is CategoryListingFragment }
        assertEquals(11, currentFragment(main)!!.requireArguments().getInt("productListing"))
    }
}
