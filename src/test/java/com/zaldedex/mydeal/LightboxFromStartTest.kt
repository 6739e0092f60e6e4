// From the app's start: with Bazaarvoice reviews on in the remote config, a deal page's "view all"
// opens its reviews screen, filtered by star rating, with the customers' photos; tapping one opens the lightbox on the
// customer images.
package com.zaldedex.mydeal

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaldedex.mydeal.features.lightbox.LightboxFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.productreviews.ProductReviewsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class LightboxFromStartTest : FromStart() {
    @Test
    fun reviewsScreenCustomerPhotoOpensTheLightbox() {
        FirebaseRemoteConfig.getInstance().publish(
            "bv_reviews_config",
            """{"isBVReviewsEnabled":true,"isCustomerImagesEnabled":true,"isReviewCardImagesEnabled":true}""",
        )
        val main = startApp()
        waitUntil("home shows the kitchen deals") { texts(drawn(main)).any { it.contains("Cast Iron Frying Pan") } }
        assertTrue(click(main, "Cast Iron Frying Pan"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }

        // The page's review section (Bazaarvoice's) leads to the reviews screen.
        waitDrawn(main, "reviews on the page") { texts(main).containsAll(listOf("Chris", "Great pan")) }
        assertTrue(click(main, main.getString(R.string.screen_product_details_reviews_view_all_button_label)))
        waitUntil("reviews screen opens") { currentFragment(main) is ProductReviewsFragment }

        // The star-rating filter's sheet (a window of its own): "5 stars" leaves Chris's review, not Alex's four stars.
        until(main, "ratings selector") { tagged("id_reviews_ratings_selector") != null }
        tagged("id_reviews_ratings_selector")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("rating sheet") { tagged("id_selector_rating_index_1") != null }
        tagged("id_selector_rating_index_1")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitDrawn(main, "five-star reviews") { texts(main).let { "5 stars" in it && "Heats evenly." in it && "Good but heavy." !in it } }

        // Chris's review carries two photos: the screen lists them under the customer images heading.
        val heading = main.getString(R.string.extra_bold_customer_images)
        waitDrawn(main, "customer images shown") { firstPhoto(main, heading) != null }
        firstPhoto(main, heading)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("lightbox opens") { currentFragment(main) is LightboxFragment }
        waitDrawn(main, "lightbox titled") { texts(main).contains(main.getString(R.string.all_customer_images)) }
    }

    private fun tagged(tag: String): SemanticsNode? = windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The first clickable node after the heading, in the Compose tree that holds it. */
    private fun firstPhoto(main: MainActivity, heading: String): SemanticsNode? {
        composeRoots(main.window.decorView).forEach { root ->
            val nodes = mutableListOf<SemanticsNode>()
            walk(root.semanticsOwner.unmergedRootSemanticsNode) { nodes.add(it) }
            val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == heading } == true }
            if (at >= 0) return nodes.drop(at + 1).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        return null
    }
}
