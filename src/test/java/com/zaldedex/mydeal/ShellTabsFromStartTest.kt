// From the app's start, each bottom tab opens its screen through the main shell's navigation, and the
// shell sends the fraud SDK the screen events of the search, cart and account tabs (the home page sends its tracking).
package com.zaldedex.mydeal

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.mydeal.account.profile.ProfileFragment
import com.zaldedex.mydeal.features.cart.CartFragment
import com.zaldedex.mydeal.features.home.HomeFragment
import com.zaldedex.mydeal.features.search.SearchTabFragment
import com.zaldedex.mydeal.features.wishlist.WishListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShellTabsFromStartTest : ShellFromStart() {
    @Test
    fun eachTabOpensItsScreen() {
        val main = startMain()
        // The home page, shown at the start, sends the marketing cloud its page tracking.
        waitUntil("home page tracking") { synchronized(backend.store.trackingCalls) { backend.store.trackingCalls.any { it.startsWith("homepage ") } } }
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        for ((id, screen) in listOf(R.id.search to SearchTabFragment::class.java, R.id.wishList to WishListFragment::class.java,
            R.id.profile to ProfileFragment::class.java, R.id.home to HomeFragment::class.java, R.id.cart to CartFragment::class.java)) {
            tab(main, id)
            val name = main.resources.getResourceEntryName(id)
            waitOn(main, "the $name tab shows ${screen.simpleName}") {
                screen.isInstance(currentFragment(main)) && navController(main).currentDestination?.id == id && bar.selectedItemId == id
            }
            // The cart hides the bar; the other tabs keep it.
            assertEquals(name, if (id == R.id.cart) View.GONE else View.VISIBLE, bar.visibility)
        }
        waitUntil("screen events of search, account and cart: ${fraudScreens()}", 30) {
            fraudScreens().containsAll(listOf("SearchScreen", "AccountScreen", "CartScreen"))
        }
    }
}
