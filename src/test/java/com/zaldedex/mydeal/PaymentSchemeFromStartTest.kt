// From the app's start: a deal page's pay-later line opens the provider's info page (the stand-in's
// relative link, resolved on the app's own host) in the in-app web view, with the app's source=app cookie set.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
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
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class PaymentSchemeFromStartTest : FromStart() {
    @Test
    fun payLaterLineOpensTheProvidersInfoPage() {
        val main = startApp()
        waitUntil("home shows the kitchen deals") { texts(drawn(main)).any { it.contains("Cast Iron Frying Pan") } }
        assertTrue(click(main, "Cast Iron Frying Pan"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }

        // The $49 deal is within ZipPay's limit (up to $1000), below AfterPay's $50 minimum: the page offers Zip.
        waitDrawn(main, "pay-later line") { texts(main).any { it.contains("pay later with Zip") } }
        assertTrue(click(main, "pay later with Zip"))
        waitUntil("info page in the web view") { webView(main) != null }
        val url = shadowOf(webView(main)!!).lastLoadedUrl
        assertEquals(backend.url() + "payment-info/zippay", url)
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("source=app"))
    }

    /** The web view of the payment scheme dialog (a window of its own), its Compose root laid out first. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun webView(main: com.zaldedex.mydeal.features.main.MainActivity): WebView? {
        val dialog = currentFragment(main)!!.parentFragmentManager.findFragmentByTag("PAYMENT_SCHEME_DIALOG") as? androidx.fragment.app.DialogFragment
        val window = dialog?.dialog?.window?.decorView ?: return null
        composeRoots(window).forEach { it.measureAndLayoutForTest() }
        return find(window)
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
