// From the app's start against the backend stand-in: open a deal from the home
// tab's slider, see its details and preselected variant, read its reviews, see its shipping section name the stored suburb,
// its Buy now button, its EDR box opening the campaign screen, and its image opening the images dialog.
package com.zaldedex.mydeal

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

        // The shipping section works out the freight to the shopper's stored suburb by itself.
        waitUntil("stored suburb's freight shown") { texts(drawn(main)).any { it.contains("\$9.95") && it.contains("SYDNEY NSW 2000") } }

        // Buy now carries its word, in the bar below the list (not over the page's title).
        val page = (currentFragment(main) as ProductDetailsFragment).binding
        assertEquals(main.getString(R.string.buy_now), page.primaryButton.text.toString())
        assertTrue(y(page.primaryButton) >= y(page.recyclerView) + page.recyclerView.height)

        // The EDR box: a point a dollar, doubled by the stand-in's cookware campaign; a tap opens the campaign screen.
        val points = main.getString(R.string.merchant_page_pdetails_edr_reward_points_text, "98")
        waitDrawn(main, "EDR box") { texts(main).contains(points) }
        assertTrue(click(main, points))
        val campaign = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(EdrCampaignActivity::class.java.name, campaign.component!!.className)
        val screen = Robolectric.buildActivity(EdrCampaignActivity::class.java, campaign).setup().get()
        until(screen, "campaign shown") { texts(screen).contains("Double Everyday Rewards points on cookware") }

        // The product image opens the images dialog, its list laid out within the screen.
        val image = main.findViewById<View>(R.id.imageBanner)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { image.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        val dialog = { (currentFragment(main)!!.parentFragmentManager.findFragmentByTag("PRODUCT_IMAGE_DIALOG") as? DialogFragment)?.dialog }
        waitUntil("images dialog") { dialog()?.isShowing == true }
        val list = dialog()!!.findViewById<RecyclerView>(R.id.recyclerView_dialog_product_images)
        waitUntil("images listed") { list.childCount > 0 }
        assertTrue(list.height <= dialog()!!.window!!.decorView.height)
    }

    private fun y(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
}
