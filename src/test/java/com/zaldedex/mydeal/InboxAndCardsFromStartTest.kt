// Issue 12: from the app's start, the inbox lists the stand-in's messages, opening one goes to its link, the home feed shows a card.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.mydeal.features.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InboxAndCardsFromStartTest : FromStart() {
    @Test
    fun homeShowsTheCardAndTheInboxListsAndOpensMessages() {
        val main = startApp()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The stand-in's "Homepage" card reaches the home feed's state.
        waitUntil("no home card") { home.viewModel.state.value.moECard?.card?.id == "home-1" }

        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.inbox)
        val root = main.window.decorView
        waitUntil("inbox empty") {
            (root.findViewById<RecyclerView>(R.id.listRecyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        val list = root.findViewById<RecyclerView>(R.id.listRecyclerView)
        assertTrue("no 'Your cart' row", row(list, "Your cart") != null)
        val welcome = row(list, "Welcome")
        assertTrue("no 'Welcome' row", welcome != null)

        // Opening a message marks it clicked at the stand-in and opens its (external) link.
        clickable(welcome!!)!!.performClick()
        waitUntil("not marked clicked") { marketing.inboxMessage(1).optBoolean("isClicked") }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("googlechrome://navigate?url=https://127.0.0.1/deals/1", opened?.dataString)
    }

    /** Scrolls the list row by row until a row shows [text]. */
    private fun row(list: RecyclerView, text: String): View? {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            step(3)
            find(list, text)?.let { return it }
        }
        return null
    }

    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View? =
        if (view.hasOnClickListeners()) view else (view.parent as? View)?.let(::clickable)
}
