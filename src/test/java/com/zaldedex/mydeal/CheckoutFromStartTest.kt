// From the app's start against the backend stand-in: signed in, two deals in the cart, the cart tab
// shows them with their totals; a quantity picked in the sheet, freight protection opted in (and out), a line swiped to
// the wishlist and the last one removed, each with the stand-in's totals. Coupons are applied on confirm order (not here).
package com.zaldedex.mydeal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.mydeal.features.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class CheckoutFromStartTest : FromStart() {
    @Test
    fun cartQuantityFreightProtectionWishlistAndRemove() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        seed(1003, 31)
        seed(1004, 41)
        tab(main, R.id.cart)
        waitUntil("cart shows the two deals and their total") {
            texts(drawn(main)).let { t -> t.any { it.contains("Solar Garden") } && t.any { it.contains("Saucepan") } && t.contains("$160.95") }
        }

        // The quantity picker of the first line lists the stand-in's stock, with the line's quantity checked.
        assertTrue(clickTag(main, "id_cart_product_quantity_0"))
        val sheet = dialogView(main, "QTY_OPTION_DIALOG")
        val options = mutableListOf<View>().also { collectViews(sheet, it) }.filterIsInstance<RecyclerView>().single()
        waitUntil("quantity options") { (options.adapter?.itemCount ?: 0) > 2 }
        options.scrollToPosition(2)
        step(10)
        sheet.draw(Canvas(Bitmap.createBitmap(sheet.width.coerceAtLeast(1), sheet.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        assertTrue(viewTexts(sheet).containsAll(listOf("1", "2")))
        val option = { n: String -> mutableListOf<View>().also { collectViews(sheet, it) }.filterIsInstance<RadioButton>().single { it.text == n } }
        assertTrue(option("1").isChecked && !option("2").isChecked)

        // A tap on "2": the line's quantity goes to the stand-in and the totals follow (2 x 29.95 + 119.00 + 12.00).
        tap(option("2").parent as View)
        waitUntil("total for two lights") { texts(drawn(main)).contains("$190.90") }
        assertTrue(backend.store.carts[backend.store.customers[502L]!!.cartId]!!.lines.first().get("quantity").asInt == 2)

        // Freight protection opted in: the deals' fees (1.00 + 3.00) join the total.
        assertTrue(clickTag(main, "id_cart_button_add_freight_protection"))
        waitUntil("total with freight protection") { texts(drawn(main)).contains("$194.90") }

        // Swiped left, the saucepan's row shows its actions; "Move to Wishlist" moves it to the wishlist and out of the
        // cart (2 x 29.95 + 1.00 protection).
        val y = bounds(textNodes(main, "Saucepan").single()).center.y
        val action = { textNodes(main, "Move to\nWishlist").map(::bounds).minBy { kotlin.math.abs(it.center.y - y) } }
        assertTrue(action().left >= main.window.decorView.width)
        swipeLeft(main, y)
        assertTrue(action().right <= main.window.decorView.width)
        tap(main.window.decorView, action().center.x, y)
        waitUntil("saucepan moved to the wishlist") { texts(drawn(main)).let { t -> t.none { it.contains("Saucepan") } && t.contains("$60.90") } }
        assertTrue(backend.store.customers[502L]!!.wishlist.contains(1004L))

        // "No thanks" takes the protection off again: the two lights alone, free shipping.
        assertTrue(click(drawn(main), "No thanks"))
        waitUntil("total without freight protection") { texts(drawn(main)).let { t -> t.contains("$59.90") && !t.contains("$60.90") } }

        // Removing the last line empties the cart.
        assertTrue(clickTag(main, "id_cart_product_remove_0"))
        waitUntil("cart is empty") { texts(drawn(main)).contains(main.getString(R.string.cart_empty_title)) }
    }

    /** A finger's tap on [view] (down, up), as the touch system hands it: a disabled view takes it without a click. */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        step(3)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        step(10)
    }

    /** A finger drawn leftwards across the screen at height [y], a frame per move, then let go. */
    private fun swipeLeft(main: Activity, y: Float) {
        val decor = main.window.decorView
        var x = decor.width - 20f
        val down = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        repeat(12) {
            step(); drawn(main)
            x -= 40f
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        repeat(40) { step(); drawn(main) }
    }

    /** Where [node] sits in the window, not clipped by the row that hides it. */
    private fun bounds(node: SemanticsNode) = androidx.compose.ui.geometry.Rect(node.positionInWindow, node.size.toSize())

    /** The Compose nodes on screen whose own text contains [text]. */
    private fun textNodes(activity: Activity, text: String): List<SemanticsNode> {
        drawn(activity)
        val nodes = mutableListOf<SemanticsNode>()
        composeRoots(activity.window.decorView).forEach { root -> walk(root.semanticsOwner.unmergedRootSemanticsNode) { nodes += it } }
        return nodes.filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
    }

    /** Clicks the Compose node tagged [tag]. */
    private fun clickTag(activity: Activity, tag: String): Boolean {
        drawn(activity)
        val views = mutableListOf<View>().also { collectViews(activity.window.decorView, it) }
        for (view in views.filterIsInstance<ComposeView>()) for (i in 0 until view.childCount) {
            val root = (view.getChildAt(i) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: continue
            findNode(root) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let { node ->
                // The tag may sit on a label inside its button: the click is the nearest node that takes one.
                generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                step(10)
                return true
            }
        }
        return false
    }

    private fun findNode(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { findNode(it, match) }

    private fun collectViews(view: View, out: MutableList<View>) {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectViews(view.getChildAt(i), out)
    }

    private fun dialogView(main: MainActivity, tag: String): View {
        val dialog = { currentFragment(main)?.parentFragmentManager?.findFragmentByTag(tag) as? DialogFragment }
        waitUntil("$tag shown") { dialog()?.dialog?.isShowing == true }
        return dialog()!!.dialog!!.window!!.decorView
    }

    private fun viewTexts(view: View): List<String> = mutableListOf<View>().also { collectViews(view, it) }
        .filter { it.visibility == View.VISIBLE && it is TextView }.map { (it as TextView).text.toString() }

    /** Adds a deal through the stand-in's add-item endpoint with the app's own session (the page's own add: ProductVariantToCartFromStartTest). */
    private fun seed(dealId: Int, variantId: Int) {
        val token = backend.store.sessionsByAccess.values.last { it.customerId == 502L }.accessToken
        val body = """{"DealID":"$dealId","VariantID":"$variantId","RequestedQuantity":1}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/cart/add-item").header("Authorization", "Bearer $token").post(body).build())
            .execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }
}
