// Issue 9 (job 31), from the app's start against the backend stand-in: signed in, two deals in the cart, the cart tab
// shows them with their totals, and the quantity picker lists the stock. Not reached yet from the start: picking a
// quantity (the option row's click never fires), coupon, address, payment method, confirm and order status.
package com.zaldedex.mydeal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
    fun cartTabShowsTwoDealsAndTheQuantityPicker() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        seed(1003, 31)
        seed(1004, 41)
        tab(main, R.id.cart)
        waitUntil("cart shows the two deals and their total") {
            texts(drawn(main)).let { t -> t.any { it.contains("Solar Garden") } && t.any { it.contains("Saucepan") } && t.contains("$160.95") }
        }

        // The quantity picker of the first line lists the stand-in's stock.
        assertTrue(clickTag(main, "id_cart_product_quantity_0"))
        val sheet = dialogView(main, "QTY_OPTION_DIALOG")
        val options = mutableListOf<View>().also { collectViews(sheet, it) }.filterIsInstance<RecyclerView>().single()
        waitUntil("quantity options") { (options.adapter?.itemCount ?: 0) > 2 }
        options.scrollToPosition(2)
        step(10)
        sheet.draw(Canvas(Bitmap.createBitmap(sheet.width.coerceAtLeast(1), sheet.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        assertTrue(viewTexts(sheet).containsAll(listOf("1", "2")))
    }

    /** Clicks the Compose node tagged [tag]. */
    private fun clickTag(activity: Activity, tag: String): Boolean {
        drawn(activity)
        val views = mutableListOf<View>().also { collectViews(activity.window.decorView, it) }
        for (view in views.filterIsInstance<ComposeView>()) for (i in 0 until view.childCount) {
            val root = (view.getChildAt(i) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: continue
            findNode(root) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let {
                it.config[SemanticsActions.OnClick].action!!.invoke()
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

    /** Adds a deal through the stand-in's add-item endpoint with the app's own session (the product page's add is broken for now). */
    private fun seed(dealId: Int, variantId: Int) {
        val token = backend.store.sessionsByAccess.values.last { it.customerId == 502L }.accessToken
        val body = """{"DealID":"$dealId","VariantID":"$variantId","RequestedQuantity":1}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/cart/add-item").header("Authorization", "Bearer $token").post(body).build())
            .execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }
}
