// From the app's start: a keyword search's listing opens a deal taken off sale as a whole; its
// "Notify me" button opens the notify-me dialog (closed when the screen turns, opened again; titled, its field and buttons
// labelled), the email typed there
// reaches the stand-in's api/deal/notify, and the page confirms it with its toast.
package com.zaldedex.mydeal

import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.search.sub.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class NotifyMeFromStartTest : FromStart() {
    @Test
    fun unavailableDealNotifyMeReachesTheStandIn() {
        var main = startApp()
        // The search tab's field opens the keyword search; "hammock" submitted opens the listing.
        tab(main, R.id.search)
        until(main, "search tab") { searchBar(main) != null }
        searchBar(main)!!.config[SemanticsActions.OnClick].action!!.invoke()
        until(main, "keyword search opens") { currentFragment(main) is SearchFragment }
        step(10)
        until(main, "search field") { searchBar(main) != null }
        searchBar(main)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hammock"))
        step(10)
        searchBar(main)!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        until(main, "listing opens") { currentFragment(main) is CategoryListingFragment }
        until(main, "hammock listed") { texts(main).contains("Canvas Hammock") }
        assertTrue(click(main, "Canvas Hammock"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }

        // The deal is unavailable: the page offers "Notify me", which opens the notify-me dialog.
        val notifyMe = main.getString(R.string.pdp_notify_me)
        waitDrawn(main, "notify me offered") { texts(main).contains(notifyMe) }
        assertTrue(click(main, notifyMe))
        val dialog = { currentFragment(main)!!.parentFragmentManager.findFragmentByTag("NOTIFY_ME_DIALOG") as? DialogFragment }
        waitUntil("notify-me dialog") { dialog()?.dialog?.isShowing == true }
        // Turned with the dialog open: the recreated page closes it (its submit could no longer reach the page), and
        // "Notify me" opens it again.
        main = turned()
        waitUntil("dialog closed after the turn") { dialog()?.dialog?.isShowing != true }
        waitDrawn(main, "notify me offered after the turn") { texts(main).contains(notifyMe) }
        assertTrue(click(main, notifyMe))
        waitUntil("notify-me dialog again") { dialog()?.dialog?.isShowing == true }
        // The dialog reads as a title, an email field (by its hint), and Cancel and Submit.
        val window = dialog()!!.dialog!!.window!!.decorView
        val words = views(window).filterIsInstance<TextView>().filter { it.isShown }
        assertTrue(words.any { it.text.toString() == main.getString(R.string.product_details_notify_me) })
        assertTrue(words.any { it.text.toString() == main.getString(R.string.cancel) && it.isClickable })
        words.filterIsInstance<EditText>().single { it.hint?.toString() == main.getString(R.string.str_label_email) }.setText("jo@example.com")
        assertTrue(words.single { it.text.toString() == main.getString(R.string.submit) }.performClick())
        step(10)

        // The stand-in records the request; the page confirms it.
        waitUntil("stand-in received the request") { synchronized(backend.store.notifyRequests) { "jo@example.com|1005" in backend.store.notifyRequests } }
        val confirmation = main.getString(R.string.message_success_notify)
        waitUntil("confirmation shown") { ShadowToast.getTextOfLatestToast()?.toString() == confirmation }
        assertEquals(confirmation, ShadowToast.getTextOfLatestToast().toString())
    }

    private fun searchBar(main: MainActivity): SemanticsNode? {
        var hit: SemanticsNode? = null
        composeRoots(main.window.decorView).forEach { root ->
            walk(root.semanticsOwner.unmergedRootSemanticsNode) { n ->
                if (hit == null && n.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar") hit = n
            }
        }
        return hit
    }
}
