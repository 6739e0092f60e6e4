// From the app's start, the inbox lists the stand-in's messages, opening one goes to its link, deleting one
// removes it, the notifications-off state shows; the home feed shows a card.
package com.zaldedex.mydeal

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.mydeal.features.home.HomeFragment
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InboxAndCardsFromStartTest : FromStart() {
    @Test
    fun homeShowsTheCardAndTheInboxListsAndOpensMessages() {
        val main = startApp()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The stand-in's "Homepage" card reaches the home feed's state.
        waitUntil("no home card") { home.viewModel.state.value.moECard?.card?.id == "home-1" }

        // A message linking to a deal page of the site.
        marketing.addInboxMessage(3, "Sofa sale", "Linen sofas", "https://www.shop.example/deals/three-seater-linen-sofa", 1_700_000_200_000L)
        val nav = Navigation.findNavController(main, R.id.nav_host)
        nav.navigate(R.id.inbox)
        val root = main.window.decorView
        // The list fills the screen under its title: all three rows at once, no button over them.
        waitUntil("inbox lists the messages") { drawn(main); texts(main).containsAll(listOf("Inbox", "Welcome", "Your cart", "Sofa sale")) }
        assertFalse(root.findViewById<View>(R.id.submitButton).isShown)
        val list = { root.findViewById<RecyclerView>(R.id.listRecyclerView) }

        // Opening a message marks it clicked at the stand-in and opens its (external) link.
        clickable(find(list(), "Welcome")!!)!!.performClick()
        waitUntil("not marked clicked") { marketing.inboxMessage(1).optBoolean("isClicked") }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("googlechrome://navigate?url=https://127.0.0.1/deals/1", opened?.dataString)

        // Back from a message's deal page, one delete tap deletes once (no failed second call), and the
        // message is gone: not listed, not unread, also when the inbox is opened again.
        clickable(find(list(), "Sofa sale")!!)!!.performClick()
        waitUntil("deal page") { currentFragment(main) is ProductDetailsFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil("back on the inbox") { drawn(main); texts(main).contains("Your cart") }
        (find(list(), "Your cart")!!.parent as View).findViewById<View>(R.id.tvDelete).performClick()
        waitUntil("deleted at the stand-in") { marketing.inboxMessage(2) == null }
        step(60)
        assertNotEquals(main.getString(R.string.check_your_internet_connection), ShadowToast.getTextOfLatestToast())
        waitUntil("no unread message left") { drawn(main); !texts(main).contains("Your cart") && main.findViewById<BottomNavigationView>(R.id.bottom_nav).getBadge(R.id.profile) == null }
        main.onBackPressedDispatcher.onBackPressed(); step(10)
        nav.navigate(R.id.inbox)
        waitUntil("inbox opened again") { drawn(main); texts(main).containsAll(listOf("Welcome", "Sofa sale")) }
        assertFalse(texts(main).contains("Your cart"))

        // Notifications off: the inbox says so and offers a labelled button.
        main.onBackPressedDispatcher.onBackPressed(); step(10)
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        nav.navigate(R.id.inbox)
        waitUntil("notifications-off state") { drawn(main); texts(main).containsAll(listOf(main.getString(R.string.inbox_notifications_off), main.getString(R.string.inbox_turn_on))) }
    }

    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View? =
        if (view.hasOnClickListeners()) view else (view.parent as? View)?.let(::clickable)
}
