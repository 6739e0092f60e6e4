// Issue 8 (product page, jobs 23-30), from the app's start against the backend stand-in: open a deal from the home
// tab's slider, see its details and preselected variant, read its reviews, see the freight for the stored postcode on add to cart.
package com.zaldedex.mydeal

import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class ProductPageFromStartTest : FromStart() {
    @Test
    fun opensADealFromHomeReadsItsReviewsAndSeesTheFreight() {
        val main = startApp()
        waitUntil("home shows the kitchen deals") { texts(drawn(main)).any { it.contains("Cast Iron Frying Pan") } }
        assertTrue(click(main, "Cast Iron Frying Pan"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }
        // The page: title, price, the variant the deal preselects (Black; Red is sold out).
        waitUntil("details shown", 20) {
            texts(drawn(main)).let { it.contains("Cast Iron Frying Pan 28cm") && it.contains("\$49") && it.contains("Black") }
        }

        // Its reviews (the site's own, listed on the page while Bazaarvoice reviews are off in the remote config).
        waitUntil("the deal's reviews shown", 20) { texts(drawn(main)).containsAll(listOf("Chris", "Heats evenly.")) }

        // Add to cart first works out the freight for the shopper's stored suburb (the deal's variants wait for it).
        assertTrue(click(main, main.getString(R.string.btn_add_to_cart)))
        waitUntil("freight shown for 2000") { texts(drawn(main)).contains("\$9.95 Shipping to SYDNEY NSW 2000") }
    }
}
