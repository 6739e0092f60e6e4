// From the app's start: a keyword search's listing opens a deal with no option group (the
// saucepan), which goes to the cart once a suburb is picked, then a deal with variants; its variant is picked in the
// option sheet, the freight worked out for a suburb picked in the location sheet, its reviews read, and Add to cart puts
// it in the stand-in's cart, which the main screen's cart badge counts; the cart's quantity picker then opens, and closes
// when the screen turns.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import com.zaldedex.mydeal.features.search.sub.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class ProductVariantToCartFromStartTest : FromStart() {
    @Test
    fun listingDealVariantFreightReviewsToTheCartBadge() {
        var main = startApp()
        // The search tab's field opens the keyword search; "pan" submitted opens the listing.
        tab(main, R.id.search)
        until(main, "search tab") { node { it.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar" } != null }
        node { it.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar" }!!.config[SemanticsActions.OnClick].action!!.invoke()
        until(main, "keyword search opens") { currentFragment(main) is SearchFragment }
        step(10)
        val field = { node { it.config.getOrNull(SemanticsProperties.TestTag) == "id_searchbar" }!! }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("pan"))
        step(10)
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        until(main, "listing opens") { currentFragment(main) is CategoryListingFragment }

        // The saucepan: one variant, no option group. Its freight to the stored suburb is worked out by itself; Add to cart
        // puts it in the stand-in's cart, which the main screen's cart badge counts.
        until(main, "saucepan listed") { texts(main).contains("Stainless Steel Saucepan Set 5 Piece") }
        assertTrue(click(main, "Stainless Steel Saucepan Set 5 Piece"))
        waitUntil("saucepan page") { currentFragment(main) is ProductDetailsFragment }
        waitDrawn(main, "saucepan details") { texts(main).containsAll(listOf("Stainless Steel Saucepan Set 5 Piece", "\$119")) }
        waitDrawn(main, "freight shown") { texts(main).any { it.contains("\$12") && it.contains("2000") } }
        assertTrue(click(main, main.getString(R.string.btn_add_to_cart)))
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        waitUntil("cart badge counts the saucepan") { nav.getBadge(R.id.cart)?.number == 1 }

        // Back on the listing, the frying pan.
        navController(main).navigateUp()
        until(main, "pan listed") { texts(main).contains("Cast Iron Frying Pan 28cm") }
        assertTrue(click(main, "Cast Iron Frying Pan 28cm"))
        waitUntil("product page open") { currentFragment(main) is ProductDetailsFragment }
        waitDrawn(main, "details with the preselected variant") { texts(main).containsAll(listOf("Cast Iron Frying Pan 28cm", "Black")) }

        // Its reviews, listed on the page.
        waitDrawn(main, "the deal's reviews shown") { texts(main).containsAll(listOf("Chris", "Heats evenly.")) }

        // The variant row opens the option sheet: Black with its price, Red out of stock; Black is picked.
        assertTrue(click(main, "Black"))
        waitUntil("option sheet") { sheet()?.let { texts(it).let { t -> t.containsAll(listOf("Black", "Red", "Out of stock")) && t.any { p -> p.startsWith("\$49") } } } == true }
        val options = list(sheet()!!)!!
        assertTrue(clickIn(sheet()!!, "Black"))
        waitUntil("sheet closed") { sheet() == null }
        // The activity's Epoxy lists share one view pool: the closed sheet's list gives its rows (its spacing row among
        // them) back to it two seconds later.
        waitUntil("the sheet's rows back in the shared pool", 30) { options.adapter == null }

        // "Change" on the stored suburb's freight opens the location sheet, another suburb is picked.
        pickMelbourne()
        waitDrawn(main, "freight shown for 3000") { texts(main).any { it.contains("\$9.95") && it.contains("3000") } }
        // The freight's row offers "Change" for another suburb.
        assertTrue(texts(main).contains(main.getString(R.string.change)))

        // Add to cart: the stand-in's cart holds both deals, the main screen's cart badge counts them.
        assertTrue(click(main, main.getString(R.string.btn_add_to_cart)))
        waitUntil("cart badge counts both") { nav.getBadge(R.id.cart)?.number == 2 }
        assertEquals(2, nav.getBadge(R.id.cart)!!.number)

        // Straight to the cart: a line's quantity picker lists the quantities (its list takes views from that pool).
        tab(main, R.id.cart)
        until(main, "cart lists the saucepan") { texts(drawn(main)).any { it.contains("Saucepan") } }
        node { it.config.getOrNull(SemanticsProperties.TestTag) == "id_cart_product_quantity_0" }!!.let { tagged ->
            generateSequence(tagged) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val qty = { (currentFragment(main)!!.parentFragmentManager.findFragmentByTag("QTY_OPTION_DIALOG") as? DialogFragment)?.dialog }
        waitUntil("quantity options") { qty()?.isShowing == true && texts(drawn(qty()!!.window!!.decorView)).containsAll(listOf("1", "2")) }

        // Turned with the picker open: the recreated cart closes it, as a pick could no longer reach the cart.
        main = turned()
        waitUntil("picker closed after the turn") { qty()?.isShowing != true }
    }

    /** "Change" opens the location sheet; "Melb" typed, the stand-in's Melbourne is picked. */
    private fun pickMelbourne() {
        assertTrue(click(drawn(main()), main().getString(R.string.change)))
        waitUntil("location sheet") { location() != null }
        location()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Melb"))
        waitUntil("suburb suggested") { suburb() != null }
        suburb()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    private fun drawn(view: View): View = view.also { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))) }

    /** The option sheet's window, while it is shown. */
    private fun sheet(): View? = (main().supportFragmentManager.fragments + currentFragment(main())!!.parentFragmentManager.fragments)
        .filterIsInstance<DialogFragment>().firstOrNull { it.tag == "PRODUCT_OPTION_DIALOG" && it.dialog?.isShowing == true }
        ?.dialog?.window?.decorView

    private fun main() = shown as com.zaldedex.mydeal.features.main.MainActivity

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the row (the nearest ancestor with a click listener) of the text [text] in [view]. */
    private fun clickIn(view: View, text: String): Boolean {
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickIn(view.getChildAt(i), text)) return true
        if (view !is TextView || view.text?.toString() != text) return false
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return (v?.performClick() ?: false).also { step(10) }
    }

    private fun location(): SemanticsNode? = windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "id_location_text_field" }
        ?.let { tagged -> all(tagged).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }

    private fun suburb(): SemanticsNode? = windowNodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { "Melbourne" in it.text } == true
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? = windowNodes().firstOrNull(match)

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
