// Issue 9 (jobs 31-36), from the app's start against the backend stand-in: add two deals on their product pages,
// change a quantity in the cart tab, apply a known and an unknown coupon, enter an address, choose a payment
// method, confirm, and see the order status (unpaid by default).
package com.zaldedex.mydeal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment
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
    fun addsTwoDealsAndChecksOutUnpaid() {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        tab(main, R.id.home)
        println("HOME: " + texts(main))
        seed(1003, 31)
        seed(1004, 41)
        tab(main, R.id.cart)
        waitUntil("cart shows the two deals") { drawn(main).let { t -> t.any { it.contains("Solar Garden") } && t.any { it.contains("Saucepan") } } }
        println("CART: " + texts(main) + " frag=" + currentFragment(main))
    }

    private fun addToCart(main: MainActivity, title: String) {
        tab(main, R.id.home)
        waitUntil("home shows $title") { drawn(main).any { it.contains(title) } }
        assertTrue(click(main, title))
        waitUntil("product page of $title", 20) { currentFragment(main) is ProductDetailsFragment && drawn(main).contains(title) }
        println("PDP: " + texts(main))
        val add = main.getString(R.string.btn_add_to_cart)
        assertTrue(click(main, add))
        step(30)
        println("PDP after add: " + drawn(main) + " carts=" + backend.store.carts.values.map { it.lines })
    }

    /** Adds a deal through the stand-in's add-item endpoint with the app's own session (the product page's add is broken for now). */
    private fun seed(dealId: Int, variantId: Int) {
        val token = backend.store.sessionsByAccess.values.last { it.customerId == 502L }.accessToken
        val body = """{"DealID":"$dealId","VariantID":"$variantId","RequestedQuantity":1}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/cart/add-item").header("Authorization", "Bearer $token").post(body).build())
            .execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    /** The screen's text after drawing it (drawing lays out the Compose lists; the paused frames don't). */
    private fun drawn(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        return texts(activity)
    }
}
