// From the app's start: the search tab's categories and rooms, a keyword typed in its field
// with suggestions shown, submitted to the listing, then sorted and filtered through the listing's own drawer; also
// the empty search's trending sections, the sort kept across fetches, the drawer's count and errors, a recent search.
package com.zaldedex.mydeal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.search.sub.SearchFragment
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
class SearchListingFromStartTest : FromStart() {
    @Test
    fun searchTabKeywordSearchSortAndFilter() {
        val main = startApp()
        tab(main, R.id.search)
        // The categories tab lists the stand-in's top categories, the rooms tab its rooms.
        until(main, "categories shown") { texts(main).containsAll(listOf("Kitchen", "Furniture", "Outdoor")) }
        assertTrue(click(main, main.getString(R.string.shop_by_room)))
        until(main, "rooms shown") { texts(main).containsAll(listOf("Living Room", "Kitchen", "Garden")) }

        // Focusing the tab's field opens the keyword search; typing shows the suggestions.
        node(main) { it.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar" }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        until(main, "keyword search opens") { currentFragment(main) is SearchFragment }
        // A new user's empty search shows the trending categories and rooms the home page fetched.
        until(main, "trending categories and rooms") {
            texts(main).containsAll(listOf(main.getString(R.string.search_trending_title), "Kitchen", main.getString(R.string.search_room_title), "Living Room"))
        }
        val field = { node(main) { it.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar" }!! }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("pan"))
        until(main, "suggestions shown") {
            texts(main).containsAll(listOf("Cast Iron Frying Pan 28cm", "Stainless Steel Saucepan Set 5 Piece"))
        }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()

        // The listing shows the matching deals, in the stand-in's order (relevance).
        until(main, "listing opens") { currentFragment(main) is CategoryListingFragment }
        until(main, "matching deals listed") { prices(main) == listOf(49.0, 119.0) }
        assertTrue(texts(main).contains("Results for \"pan\""))
        // The frying pan has two variants: its card labels the price "From".
        main.getString(R.string.from_price_label).let { assertTrue(it, '%' !in it && it in texts(main)) }

        // Sort: price high to low, chosen in the drawer's sort section, applied on closing it. The drawer's button
        // shows the count of deals.
        openDrawer(main)
        main.resources.getQuantityString(R.plurals.sort_and_filter_show_failed_items, 2, 2).let { assertTrue(it, '2' in it && it in texts(main)) }
        assertTrue(click(main, main.getString(R.string.sort_by)))
        assertTrue(click(main, "Price: high to low"))
        closeDrawer(main)
        until(main, "sorted high to low") { prices(main) == listOf(119.0, 49.0) }

        // Filter: a price range up to 100, typed in the drawer's price section.
        openDrawer(main)
        assertTrue(click(main, "Price"))
        val max = node(main) { n -> n.config.getOrNull(SemanticsActions.SetText) != null && "Max" in allText(n) }!!
        max.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("100"))
        step(5)
        node(main) { n -> n.id == max.id }!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        // A minimum above the maximum is refused with the listing's error.
        val min = node(main) { n -> n.config.getOrNull(SemanticsActions.SetText) != null && "Min" in allText(n) }!!
        min.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("200"))
        step(5)
        node(main) { n -> n.id == min.id }!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        waitUntil("reversed range refused") { ShadowToast.getTextOfLatestToast() == "From price should be lower than the To price." }
        closeDrawer(main)
        until(main, "filtered to 100") { prices(main) == listOf(49.0) }

        // The price range cleared, both deals are listed again, still high to low.
        openDrawer(main)
        assertTrue(click(main, main.getString(R.string.app_sort_and_filter_clear)))
        closeDrawer(main)
        until(main, "cleared, still sorted") { prices(main) == listOf(119.0, 49.0) }

        // Back on the keyword search, the recent search "pan" lists its deals again.
        main.onBackPressedDispatcher.onBackPressed()
        until(main, "recent searches") { currentFragment(main) is SearchFragment && texts(main).contains(main.getString(R.string.search_recent_title)) }
        assertTrue(click(main, "pan"))
        until(main, "recent search listed") { texts(main).contains("Results for \"pan\"") && prices(main) == listOf(49.0, 119.0) }
    }

    private fun openDrawer(main: Activity) {
        // The button itself ("Sort and filter", with the applied count): the drawer's department and "clear all" start alike.
        val title = main.getString(R.string.title_sort_and_filter, "")
        node(main) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && allText(n).trim().let { it == title || it.startsWith("$title (") } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        until(main, "drawer opens") { texts(main).contains(main.getString(R.string.app_filters).uppercase()) }
    }

    private fun closeDrawer(main: Activity) {
        val close = main.getString(R.string.app_show_products)
        node(main) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && described(n, close) }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        step(20)
    }

    /** The prices shown on the listing's deal cards, top to bottom (each card: price, "RRP", the RRP). */
    private fun prices(main: Activity): List<Double> = texts(main).let { t ->
        t.indices.filter { i -> (i == 0 || t[i - 1] != "RRP") && t[i].matches(Regex("\\$[0-9,.]+")) }
            .map { i -> t[i].drop(1).replace(",", "").toDouble() }
    }

    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        val out = mutableListOf<SemanticsNode>()
        composeRoots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) { n -> if (match(n)) out.add(n) } }
        return out.firstOrNull()
    }

    private fun described(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true || node.children.any { described(it, text) }

    private fun allText(node: SemanticsNode): String = buildString {
        walk(node) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { append(it.text).append(' ') } }
    }
}
