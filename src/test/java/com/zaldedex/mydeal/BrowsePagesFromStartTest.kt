// From the app's start: a category tile of the search tab opens shop by category, a room tile
// shop by room, and the home feed's sale link the sale page, each with the stand-in's content.
package com.zaldedex.mydeal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import com.zaldedex.mydeal.features.category.shopby.ShopByCategoryFragment
import com.zaldedex.mydeal.features.room.shopby.SoltaVelFragment
import com.zaldedex.mydeal.features.sale.SaleFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class BrowsePagesFromStartTest : FromStart() {
    @Test
    fun shopByCategoryRoomAndSalePages() {
        val main = startApp()

        // The home feed's sale link opens the sale page with the stand-in's sale sections.
        until(main, "home nav links") { texts(main).contains("Summer Sale") }
        assertTrue(click(main, "Summer Sale"))
        until(main, "sale page opens") { currentFragment(main) is SaleFragment }
        until(main, "sale sections") { texts(main).containsAll(listOf("Summer Sale", "Garden", "Home Goods Co", "Sale picks")) }

        // The search tab's "Furniture" tile opens shop by category with its sub-categories.
        tab(main, R.id.search)
        until(main, "categories shown") { texts(main).contains("Furniture") }
        assertTrue(click(main, "Furniture"))
        until(main, "shop by category opens") { currentFragment(main) is ShopByCategoryFragment }
        until(main, "category tree") { texts(main).containsAll(listOf("Furniture", "Sofas")) }

        // Back on the search tab, the rooms tab's "Living Room" tile opens shop by room with its sections.
        main.onBackPressedDispatcher.onBackPressed()
        until(main, "back on the search tab") { currentFragment(main) is com.zaldedex.mydeal.features.search.SearchTabFragment }
        assertTrue(click(main, main.getString(R.string.shop_by_room)))
        until(main, "rooms shown") { texts(main).contains("Living Room") }
        assertTrue(click(main, "Living Room"))
        until(main, "shop by room opens") { currentFragment(main) is SoltaVelFragment }
        until(main, "room sections") { texts(main).containsAll(listOf("Shop Living Room", "Sofas")) }
    }
}
