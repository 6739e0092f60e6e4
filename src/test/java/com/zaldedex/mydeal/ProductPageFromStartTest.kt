// Issue 8 (product page, jobs 23-30), from the app's start against the backend stand-in: open a deal from the home
// tab's slider, see its details and preselected variant, read its reviews, see its shipping section name the stored suburb.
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

        // The shipping section names the shopper's stored suburb; its freight waits for a suburb picked in the location
        // sheet (ProductVariantToCartFromStartTest).
        val stored = main.getString(R.string.pdp_shipping_is_not_auto_calculate_desc, "SYDNEY NSW 2000")
        waitUntil("stored suburb shown") { texts(drawn(main)).contains(stored) }
    }
}
