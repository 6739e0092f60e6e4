// From the app's start: signed in, a deal page's seller-rating badge, once confirmed, opens the
// seller-scores help page (another host than the app's) in the in-app web view: the page loads without the auth header.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class WebPageFromStartTest : FromStart() {
    @Test
    fun sellerScoresHelpPageOpensWithoutTheAuthHeader() {
        val main = startApp()
        signIn(main, "jane@example.com", "secret123")
        tab(main, R.id.home)
        waitUntil("home shows the kitchen deals") { texts(drawn(main)).any { it.contains("Cast Iron Frying Pan") } }
        assertTrue(click(main, "Cast Iron Frying Pan"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }

        // The seller's rating badge asks first, then opens the help page in the app's web view screen (declared in the
        // manifest: started as on a device, an undeclared one throws ActivityNotFoundException).
        waitDrawn(main, "seller rating badge") { texts(main).contains("Sold & shipped by Home Goods Co") }
        shadowOf(main.application).checkActivities(true)
        assertTrue(click(main, "Seller rating"))
        confirmDialog()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MyDealWebViewActivity::class.java.name, next.component!!.className)
        val web = Robolectric.buildActivity(MyDealWebViewActivity::class.java, next).create().start().resume().visible().get()
        shown = web
        waitUntil("help page loads") { laidOut(web); webView(web.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val view = shadowOf(webView(web.window.decorView)!!)
        assertTrue(view.lastLoadedUrl, view.lastLoadedUrl.contains("Seller-Scores"))
        assertFalse(view.lastAdditionalHttpHeaders.orEmpty().containsKey("UserAuthorizationToken"))

        // A page loaded (the screen recomposes with its loading state) with a page behind it: back steps back in the
        // page's history and the screen stays.
        val page = webView(web.window.decorView)!!
        view.webViewClient.onPageStarted(page, view.lastLoadedUrl, null)
        step(5)
        view.webViewClient.onPageFinished(page, view.lastLoadedUrl)
        step(5)
        view.setCanGoBack(true)
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, view.goBackInvocations)
        assertFalse(web.isFinishing)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
