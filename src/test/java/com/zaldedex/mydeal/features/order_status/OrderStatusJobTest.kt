package com.zaldedex.mydeal.features.order_status

import app.api.OrderApi
import app.cart.TrampolineSchedulers
import app.cart.stub
import app.wishlist.domain.DealIdWishlist
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.order.OrdersRepositoryImpl
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.order.OrdersRemoteSourceImpl
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.CheckoutArea
import server.StandInClient

/**
 * The order status screen's view model shows an order placed on the backend stand-in as
 * unpaid until the payment stand-in is set paid, counts purchases and asks for a review at the
 * remote-config milestones.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusJobTest {
    private lateinit var server: BackendServer
    private lateinit var client: StandInClient
    private lateinit var cartId: String
    private lateinit var viewModel: OrderStatusViewModel

    @Before
    fun setUp() {
        server = BackendServer.start()
        client = StandInClient(server, 501)
        val cart = server.store.cartFor(client.session, null)
        // Two units of deal 1001, variant 11. These give the itemCount of 2 and the 49 × 2 part of
        // the paid amount asserted below.
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        cartId = cart.id
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val preferences = PreferencesRepository(Dispatchers.Unconfined, PreferencesHelper(context.getSharedPreferences("order-status-test", 0), Gson()))
        val orders = OrdersRepositoryImpl(OrdersRemoteSourceImpl(client.retrofit.create(OrderApi::class.java)), stub(), preferences)
        // The wishlist stub supplies Flowable.never and an empty DealIdWishlist for its two
        // observe methods. The onEvent and track stubs answer null.
        viewModel = OrderStatusViewModel(
            orders, stub(), stub(), stub(), stub(),
            stub(
                "observeWishlistState" to { Flowable.never<DealIdWishlist>() },
                "observeWishlistIds" to { Single.just(DealIdWishlist()) },
            ),
            preferences, stub("onEvent" to { null }), stub("track" to { null }),
        )
        // Trampoline schedulers make getOrderDetails and the purchase calls emit before they
        // return.
        viewModel.schedulers = TrampolineSchedulers
    }

    @After
    fun tearDown() {
        // paid lives on CheckoutArea, not on this server instance, so it is cleared here to keep
        // it from carrying into the next test.
        CheckoutArea.paid = false
        server.stop()
    }

    private fun call(path: String, json: String): JsonObject {
        val request = Request.Builder().url(server.url() + path)
            .header("Authorization", "Bearer ${client.session.accessToken}").header("CartID", cartId)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // body!! expects every answer to have a body. The whole body is parsed as one JsonObject,
        // and use closes the response.
        return OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    @Test
    fun showsTheOrderUnpaidThenPaidAndAsksForAReviewAtMilestones() {
        // The result.paymentRecieptID from order creation is the receipt used both for paying and
        // for fetching details.
        val receipt = call("api/order/create", """{"IsApplyCredit":false,"EDRAmountApplied":0}""")
            .getAsJsonObject("result").get("paymentRecieptID").asLong
        val pay = """{"PaymentRecieptID":$receipt,"CustomerCardID":1,"IsApplyCredit":false,"EDRAmountApplied":0}"""
        val events = viewModel.stateStream.test()

        // The saved-card payment is made while paid is still false, and amountPaid then reads 0.0.
        call("api/order/wpay/saved-card", pay)
        viewModel.getOrderDetails(cartId, receipt, false)
        assertEquals(0.0, (events.values().last() as OrderStatusEvent.OrderDetailsFetched).details.amountPaid, 0.001)

        CheckoutArea.paid = true
        call("api/order/wpay/saved-card", pay)
        // Worked number: 2 units at 49 plus 9.95 freight gives the 107.95 asserted below.
        viewModel.getOrderDetails(cartId, receipt, false)
        val paid = (events.values().last() as OrderStatusEvent.OrderDetailsFetched).details
        assertEquals(receipt, paid.receiptId)
        assertEquals(2, paid.itemCount)
        assertEquals(49.0 * 2 + 9.95, paid.amountPaid, 0.001)
        // The view model also keeps the last fetched details in orderDetails, equal to the emitted
        // ones.
        assertEquals(viewModel.orderDetails, paid)
        assertEquals(4, paid.recommended!!.products!!.size)

        // After one updateNumOfPurchases the event carries the count 1.
        viewModel.updateNumOfPurchases()
        assertEquals(OrderStatusEvent.NumOfPurchasesUpdated(1), events.values().last())
        viewModel.emitPurchaseMilestone(3, 5, 13)
        assertEquals(OrderStatusEvent.AskForAReview(true), events.values().last())
        // Only the third argument changes between these two calls, and the answer goes from true
        // at 13 to false at 14.
        viewModel.emitPurchaseMilestone(3, 5, 14)
        assertEquals(OrderStatusEvent.AskForAReview(false), events.values().last())
    }
}
