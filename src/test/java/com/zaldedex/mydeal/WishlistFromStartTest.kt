// From the app's start against the backend stand-in: sign in from the wishlist tab's prompt,
// heart two home deals, see them on the wishlist tab, remove one with its heart there, clear the rest with the confirmation.
package com.zaldedex.mydeal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.mydeal.features.wishlist.WishListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class WishlistFromStartTest : FromStart() {
    @Test
    fun heartsTwoDealsSeesThemOnTheWishlistTabAndClearsThem() {
        // Titles are matched as whole text entries, not substrings, so these must equal the card
        // titles exactly.
        val pan = "Cast Iron Frying Pan 28cm"
        val lights = "Solar Garden Lights 10 Pack"
        val main = startApp()
        // Signed out, the tab's own "Log in" prompt signs in; the same view then shows the (empty) signed-in list.
        Auth0LoginClient.standInIdentity = "sam@example.com" to "secret456"
        tab(main, R.id.wishList)
        waitUntil("log-in prompt") { tagged(main, "id_wishlist_button_login") != null }
        // Runs the node's semantics click action directly instead of a touch; the `!!` fails the
        // test if the node has no action.
        tagged(main, "id_wishlist_button_login")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("signed-in wishlist in place of the prompt") { tagged(main, "id_wishlist_button_continueshopping") != null }
        val sam = backend.store.customers[502L]!!
        tab(main, R.id.home)
        waitUntil("home shows both deals") { texts(drawn(main)).containsAll(listOf(pan, lights)) }
        assertTrue(heart(main, pan))
        // The wishlist is compared as a whole ordered list, so an extra, duplicate or reordered id
        // keeps the wait going until it times out.
        waitUntil("first deal saved") { sam.wishlist == listOf(1001L) }
        assertTrue(heart(main, lights))
        waitUntil("both deals saved") { sam.wishlist == listOf(1001L, 1003L) }
        tab(main, R.id.wishList)
        // Checked straight after `tab`, with no wait.
        assertTrue(currentFragment(main) is WishListFragment)
        waitUntil("wishlist tab shows both deals") { texts(drawn(main)).containsAll(listOf(pan, lights)) }
        assertTrue(heart(main, lights))
        // Removal must show in both places: gone from the backend list and no longer drawn.
        waitUntil("one deal removed") { sam.wishlist == listOf(1001L) && lights !in texts(drawn(main)) }
        assertTrue(click(main, main.getString(2131952236)))
        // Clearing waits for the dialog's confirmation; until then the list keeps its deal.
        confirmDialog()
        waitUntil("wishlist cleared") { sam.wishlist.isEmpty() && pan !in texts(drawn(main)) }
    }

    /** Clicks the heart on the deal card titled [title] (the innermost clickable card holding the title and a heart). */
    private fun heart(activity: Activity, title: String): Boolean {
        val label = activity.getString(R.string.wish_list)
        // `ContentDescription` is a list, so `contains` needs one entry equal to the wish-list
        // label.
        val isHeart = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        var card: SemanticsNode? = null
        // The unmerged tree keeps the heart a separate node inside its clickable card. Each match
        // overwrites `card`, so the last match `walk` visits wins. A heart can never be the card.
        composeRoots(drawn(activity).window.decorView).forEach { root -> walk(root.semanticsOwner.unmergedRootSemanticsNode) { n ->
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && !isHeart(n) && texts(n).contains(title) && any(n, isHeart)) card = n
        } }
        var heart: SemanticsNode? = null
        // The first heart found inside the chosen card is the one clicked.
        card?.let { c -> walk(c) { n -> if (heart == null && isHeart(n)) heart = n } }
        // Gives false when there is no card, no heart or no click action. `step(10)` runs in every
        // case.
        return (heart?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false).also { step(10) }
    }

    /**
     * Returns the first root's hit. Within a root, a later match overwrites an earlier one, and it
     * gives null when no root has the tag.
     */
    private fun tagged(activity: Activity, tag: String): SemanticsNode? =
        composeRoots(drawn(activity).window.decorView).firstNotNullOfOrNull { root ->
            var hit: SemanticsNode? = null
            walk(root.semanticsOwner.unmergedRootSemanticsNode) { n -> if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) hit = n }
            hit
        }

    /**
     * Tests the node itself, then its children depth-first, stopping at the first match.
     */
    private fun any(node: SemanticsNode, test: (SemanticsNode) -> Boolean): Boolean = test(node) || node.children.any { any(it, test) }

    /**
     * Collects every `Text` entry that `walk` reaches from `node`, in visit order.
     */
    private fun texts(node: SemanticsNode): List<String> = mutableListOf<String>().also { out ->
        walk(node) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) } }
    }
}
