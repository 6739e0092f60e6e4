// From the app's start: the sale page's Garden tile opens the outdoor listing with the stand-in's sale
// coupon; its banner opens the coupon dialog, a column with a word on each button and a close icon. "Copy code" copies
// the code, the terms link opens the terms page in the web dialog, whose Close shuts it, and the close icon the coupon.
package com.zaldedex.mydeal

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.sale.SaleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class CouponFromStartTest : FromStart() {
    @Test
    fun saleCouponIsCopiedAndItsTermsOpen() {
        val main = startApp()
        until(main, "home nav links") { texts(main).contains("Summer Sale") }
        assertTrue(click(main, "Summer Sale"))
        until(main, "sale page opens") { currentFragment(main) is SaleFragment }
        until(main, "Garden tile") { texts(main).contains("Garden") }
        // The tile named "Garden" exactly (the sale picks below hold "Solar Garden Lights").
        windowNodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && words(n) == listOf("Garden") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until(main, "outdoor listing opens") { currentFragment(main) is CategoryListingFragment }
        waitDrawn(main, "coupon banner") { texts(main).contains("15% off") }
        assertTrue(click(main, "15% off"))
        val coupon = { currentFragment(main)?.childFragmentManager?.findFragmentByTag("DIALOG_COUPON") as? DialogFragment }
        waitUntil("coupon dialog") { coupon()?.dialog?.isShowing == true }
        val view = coupon()!!.requireView()

        // One column: the close icon, the title and the body with the code, the terms link, then the two buttons.
        val rows = listOf(R.id.closeButton, R.id.titleText, R.id.bodyText, R.id.subtitleText, R.id.secondaryButton, R.id.primaryButton)
            .map { id -> view.findViewById<View>(id).let { IntArray(2).also(it::getLocationInWindow)[1] } }
        assertEquals(rows.sorted().distinct(), rows)
        assertNotNull(view.findViewById<ImageButton>(R.id.closeButton).drawable)
        assertTrue(texts(view).containsAll(listOf("Garden sale", "Use code GARDEN15 for 15% off outdoor", main.getString(R.string.got_it))))

        assertTrue(tap(view, main.getString(R.string.coupon_copy_code)))
        step(5)
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals("GARDEN15", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(texts(view).contains(main.getString(R.string.copied)))

        // The terms page loads in the web dialog; its Close shuts it.
        assertTrue(tap(view, main.getString(R.string.coupon_terms)))
        step(5)
        val terms = ShadowDialog.getLatestDialog()
        val page = terms.findViewById<WebView>(R.id.webView_dialog_webview)
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/info/tnc"))
        assertTrue(tap(terms.window!!.decorView, main.getString(R.string.close)))
        step(5)
        assertFalse(terms.isShowing)

        view.findViewById<ImageButton>(R.id.closeButton).performClick()
        waitUntil("coupon dialog closed") { coupon() == null }
    }

    private fun words(node: SemanticsNode): List<String> =
        mutableListOf<String>().also { out -> walk(node) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) } } }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the shown view whose text is [word]. */
    private fun tap(view: View, word: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == word -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), word) }
        else -> false
    }
}
