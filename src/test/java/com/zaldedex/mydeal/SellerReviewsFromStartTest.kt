// From the app's start against the backend stand-in: a deal's page, its seller link, the seller's
// info and rating, its reviews filtered by star with more loaded at the carousel's end, popular products, the store.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.seller.SellerProfileFragment
import com.zaldedex.mydeal.utils.GridCarousel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class SellerReviewsFromStartTest : FromStart() {
    @Test
    fun opensASellerFromAProductPageAndFiltersItsReviews() {
        // Eleven older 4-star reviews of the seller's saucepan set: the 4-star tab takes two pages (10 a page).
        synchronized(backend.store) {
            for (day in 1..11) backend.store.catalogue.getAsJsonArray("reviews").add(JsonParser.parseString(
                """{"id": ${100 + day}, "dealId": 1004, "sellerId": 900, "rating": 4, "title": "Set", "text": "Saucepans $day.", "author": "Sam", "date": "2026-09-${"%02d".format(day)}"}"""))
        }
        val main = startApp()
        waitUntil("home shows the kitchen deals") { texts(drawn(main)).any { it.contains("Cast Iron Frying Pan") } }
        assertTrue(click(main, "Cast Iron Frying Pan"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }
        waitUntil("seller link shown", 20) { click(drawn(main), "Sold & shipped by") }
        waitUntil("seller page open") { currentFragment(main) is SellerProfileFragment }

        // Info and rating, then the star tabs with the 5-star review the profile brings.
        waitDrawn(main, "seller shown") { texts(main).containsAll(listOf("Home Goods Co", "Home Goods Co sells 3 deals.", "13 ratings")) }
        waitDrawn(main, "5-star review shown") { findTabs(main.window.decorView, "4") != null && texts(main).contains("Heats evenly.") }

        // The 4-star tab loads its first page; the carousel's end loads the next.
        findTabs(main.window.decorView, "4")!!.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "4" }.view.performClick() }
        waitDrawn(main, "4-star reviews shown") { texts(main).contains("Good but heavy.") && !texts(main).contains("Heats evenly.") }
        waitDrawn(main, "the oldest 4-star review loaded at the carousel's end") {
            carousel(main.window.decorView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            step(5); drawn(main)
            texts(main).contains("Saucepans 1.")
        }

        // Popular products, then the store (the listing filtered by the seller).
        findTabs(main.window.decorView, "Products")!!.getTabAt(1)!!.view.performClick()
        waitDrawn(main, "popular products shown") { texts(main).containsAll(listOf("Popular from this seller", "Three Seater Linen Sofa")) }
        assertTrue(click(main, "Visit store"))
        waitUntil("seller's store open") { currentFragment(main) is CategoryListingFragment }
        waitDrawn(main, "store lists the seller's deals") { texts(main).any { it.contains("Stainless Steel Saucepan Set") } }
    }

    private fun carousel(view: View): GridCarousel? = view as? GridCarousel
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { carousel(g.getChildAt(it)) } }
}
