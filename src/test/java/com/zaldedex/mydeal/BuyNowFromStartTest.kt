// From the app's start: signed in with the saucepan set already in the cart, Buy now on the frying
// pan's page (its freight worked out for a suburb) opens confirm order with the buy-now cart alone, not the customer's cart.
package com.zaldedex.mydeal

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A tall screen and native graphics let Compose lay out, so its nodes can be searched. startApp,
 * signIn, seed, tab, waitDrawn, waitUntil, windowNodes, drawn and click are inherited from
 * OrderFromStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class BuyNowFromStartTest : OrderFromStart() {
    @Test
    fun buyNowChecksOutTheDealAlone() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        // Puts deal 1004, variant 41, in the customer's own cart before Buy now, so the last
        // assert can show that this line stays out of the buy-now order.
        seed(1004, 41)
        tab(main, R.id.home)
        assertTrue(clickRow(main, "Cast Iron Frying Pan"))
        waitDrawn(main, "product page") {
            currentFragment(main) is ProductDetailsFragment && texts(main).containsAll(listOf("Cast Iron Frying Pan 28cm", "Black", main.getString(R.string.change)))
        }
        assertTrue(click(drawn(main), main.getString(R.string.change)))
        waitUntil("location sheet") { location() != null }
        // Typing part of a name into the location field makes the sheet offer matching suburbs.
        location()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Melb"))
        waitUntil("suburb suggested") { suburb() != null }
        suburb()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The wait passes only when a single text holds both the $9.95 freight and the postcode
        // 3000 from the picked suburb.
        waitDrawn(main, "freight shown for 3000") { texts(main).any { it.contains("\$9.95") && it.contains("3000") } }

        // Buy now is the fragment's primaryButton view, clicked through the view system rather
        // than through semantics.
        currentFragment(main)!!.requireView().findViewById<View>(R.id.primaryButton).performClick()
        waitDrawn(main, "confirm order of the buy-now cart") {
            currentFragment(main) is ConfirmOrderFragment && texts(main).containsAll(listOf("Cast Iron Frying Pan 28cm", "$58.95"))
        }
        // The screen's texts serve as the failure message, showing what was on screen if a
        // saucepan line appears.
        assertFalse(texts(main).toString(), texts(main).any { it.contains("Saucepan") })
    }

    /**
     * Finds the node tagged id_location_text_field, then the first node in its subtree, itself
     * included, that accepts SetText, because the tag may sit on a wrapper around the editable
     * node.
     */
    private fun location(): SemanticsNode? = windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "id_location_text_field" }
        ?.let { tagged -> all(tagged).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }

    /**
     * The first clickable node whose text contains Melbourne, which is a suggestion offered for
     * the typed Melb.
     */
    private fun suburb(): SemanticsNode? = windowNodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { "Melbourne" in it.text } == true
    }

    /**
     * The node followed by all its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
