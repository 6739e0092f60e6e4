package server

import app.cart.mapper.toCartResult
import app.cart.mapper.toCheckout
import app.payment.mapping.fromWPaySavedCard
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import com.zaldedex.module.network.features.order.response.CreateOrderResponse
import com.zaldedex.module.network.features.payment_method.response.WPaySavedCardResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Cart totals, coupon, freight protection, order and an unpaid-then-paid payment. */
class CheckoutAreaTest {
    private lateinit var server: BackendServer
    private lateinit var bearer: String
    private lateinit var cartId: String
    private val http = OkHttpClient()
    private val gson = Gson()

    @Before
    fun setUp() {
        server = BackendServer.start()
        val session = server.store.openSession(501, null)
        bearer = session.accessToken
        val cart = server.store.cartFor(session, null)
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        cartId = cart.id
    }

    @After
    fun tearDown() {
        CheckoutArea.paid = false
        server.stop()
    }

    @Test
    fun cartTotalsFollowCouponAndFreightProtection() {
        val cart = gson.fromJson(call("GET", "api/cart/details"), CartDataResponse::class.java).result
        assertEquals(98.0, cart.subTotalAmount, 0.001)
        assertEquals(107.95, cart.totalAmount, 0.001)
        val details = cart.toCartResult()
        assertEquals(1, details.sellerGroups.size)
        assertEquals(2, details.sellerGroups.first().lineItemGroups.first().lineItems.first().cartLineQuantity)
        assertTrue(details.flagEligibleForFreightProtection)
        val lineId = cart.sellerGroups!!.first().lineItemGroups.first().lineItems.first().cartLineID

        call("POST", "api/cart/quantity-update", """{"RequestedQuantity":3,"CartLineID":$lineId}""")
        call("POST", "api/cart/apply-coupon", """{"CouponCode":"save10"}""")
        call("POST", "api/cart/update-freightprotection", """{"OptInForFreightProtection":true}""")
        val checkout = gson.fromJson(
            call("GET", "api/cart/checkout?HasPostcodeMismatch=false&isApplyCredit=false&edrAppliedAmount=0"),
            GetCheckoutResponse::class.java
        ).toCheckout()
        // 3 x 49 = 147, less 10 % = 132.30, plus 9.95 freight and 2.50 protection.
        assertEquals(144.75, checkout.totalAmount, 0.001)
        assertEquals("SAVE10", checkout.appliedCoupon?.couponCode)
    }

    @Test
    fun orderStaysUnpaidUntilTheProviderApproves() {
        val order = gson.fromJson(call("POST", "api/order/create", """{"IsApplyCredit":false,"EDRAmountApplied":0}"""),
            CreateOrderResponse::class.java).result
        assertTrue(order.isSuccess)
        val pay = """{"PaymentRecieptID":${order.receiptID},"CustomerCardID":1,"IsApplyCredit":false,"EDRAmountApplied":0}"""

        val unpaid = gson.fromJson(call("POST", "api/order/wpay/saved-card", pay), WPaySavedCardResponse::class.java).fromWPaySavedCard()
        assertFalse(unpaid.isSuccess)

        CheckoutArea.paid = true
        val paid = gson.fromJson(call("POST", "api/order/wpay/saved-card", pay), WPaySavedCardResponse::class.java).fromWPaySavedCard()
        assertTrue(paid.isSuccess)
        assertEquals(order.receiptID, paid.paymentReceiptId)
        assertTrue(server.store.carts[cartId]!!.lines.isEmpty())
    }

    private fun call(method: String, path: String, json: String? = null): String {
        val request = Request.Builder()
            .url(server.url() + path)
            .header("Authorization", "Bearer $bearer")
            .header("CartID", cartId)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }
}
