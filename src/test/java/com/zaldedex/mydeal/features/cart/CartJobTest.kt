/*
 * Exercises CartViewModel against BackendServer. setUp seeds customer 501's cart with two lines
 * and wires a stubbed CartService whose refresh, quantity and remove methods go through
 * CartDetailsRemoteSource and the app's mappers to the server. The other CartService streams never
 * emit, so only those three calls produce cart state. TrampolineSchedulers let each action finish
 * before the next line, so the test reads viewModel.state right after calling. The second test
 * checks the payment-logo mapping from a hand-made provider list.
 */
package com.zaldedex.mydeal.features.cart

import androidx.lifecycle.MutableLiveData
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.CartApi
import app.cart.CartDetailsRemoteSource
import app.cart.TrampolineSchedulers
import app.cart.mapper.toCartResult
import app.cart.mapper.toQtyUpdateResult
import app.cart.mapper.toRemoveItemResult
import app.cart.model.CartService
import app.cart.model.LineItem
import app.epoxy.models.LogoType
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.StandInClient
import session.UserSession
import app.cart.stub

/**
 * The cart screen's view model loads the cart, changes a quantity and removes a line
 * against the backend stand-in (the cart calls go through the app's CartApi and cart mappers).
 */
@RunWith(RobolectricTestRunner::class)
class CartJobTest {
    private lateinit var server: BackendServer
    private lateinit var viewModel: CartViewModel

    @Before
    fun setUp() {
        server = BackendServer.start()
        // The client is bound to customer 501, and its session is what identifies the cart on the
        // server.
        val client = StandInClient(server, 501)
        // Lines are added as raw JSON objects holding deal, variant and quantity. Prices come from
        // the server's own data.
        val cart = server.store.cartFor(client.session, null)
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1003); addProperty("variantId", 31); addProperty("quantity", 1) })
        val remote = CartDetailsRemoteSource(client.retrofit.create(CartApi::class.java))
        // Flowable.never keeps these group streams silent and open, so they add nothing to state.
        val cartService = stub<CartService>(
            "getCartDetails" to { Flowable.never<Any>() },
            "getStaleItemGroup" to { Flowable.never<Any>() },
            "getDryzoneItemGroup" to { Flowable.never<Any>() },
            "getBlockKnifeSaleGroup" to { Flowable.never<Any>() },
            "refreshCart" to { remote.getCart(cart.id).map { it.result.toCartResult() } },
            "updateCartLineQuantity" to { a -> remote.updateQuantity(cart.id, (a[0] as LineItem).cartLineID, a[1] as Int).map { it.result.toQtyUpdateResult() } },
            "removeCartLine" to { a -> remote.removeItems(cart.id, listOf(a[0] as Long)).map { it.result.toRemoveItemResult() } },
        )
        // The unnamed slots are bare stubs. The analytics stubs answer null, and AuthRepository
        // gives an empty LiveData, so no user is signed in.
        viewModel = CartViewModel(
            stub(), stub(), stub(), cartService, stub(),
            stub<AnalyticsListener>("onEvent" to { null }),
            stub<AnalyticsTracker>("track" to { null }),
            stub<AuthRepository>("liveUserSession" to { MutableLiveData<UserSession>() }),
        )
        viewModel.schedulers = TrampolineSchedulers
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadsChangesQuantityAndRemovesALine() {
        viewModel.getCartDetails()
        val loaded = viewModel.state.value.cartDetails!!
        val lines = loaded.sellerGroups.flatMap { it.lineItemGroups }.flatMap { it.lineItems }
        assertEquals(2, lines.size)
        // Deal 1001 at 49.0 times 2 plus deal 1003 at 29.95 gives 127.95.
        assertEquals(49.0 * 2 + 29.95, loaded.subTotalAmount, 0.001)
        assertFalse(viewModel.hasFreightFailedItems)
        // The logos expected for the providers the seeded cart reports, in this order.
        assertEquals(
            listOf(LogoType.GooglePay, LogoType.Visa, LogoType.Mastercard, LogoType.Amex, LogoType.PayPal, LogoType.UnionPay, LogoType.Afterpay, LogoType.ZipPay),
            viewModel.getAvailablePaymentMethods(loaded.paymentProviders)
        )

        // The 98.0 line is the 49.0 × 2 line. Raising it to 3 gives 147.0 + 29.95 = 176.95.
        viewModel.updateQty(lines.first { it.productSubTotal == 98.0 }, 3, false)
        assertEquals(49.0 * 3 + 29.95, viewModel.state.value.cartDetails!!.subTotalAmount, 0.001)

        val removed = viewModel.itemRemoved.test()
        // Removes the other line, after which itemRemoved must emit true exactly once.
        viewModel.removeItem(lines.first { it.productSubTotal != 98.0 })
        removed.assertValue(true)
        val left = viewModel.state.value.cartDetails!!.sellerGroups.flatMap { it.lineItemGroups }.flatMap { it.lineItems }
        assertEquals(1, left.size)
        // The remaining line still has quantity 3, so the refresh after removal reflects the
        // earlier update.
        assertEquals(3, left.single().cartLineQuantity)
        assertTrue(viewModel.state.value.cartDetails!!.hasItems)
    }

    @Test
    fun acceptedPaymentLogosFollowTheEnabledProviders() {
        // With Google Pay turned off, the enabled GooglePay provider yields no logo. The disabled
        // WPayCard is dropped, and PaypalPi4 maps to the PayPal logo.
        viewModel.googlePayEnabled = false
        val providers = listOf(
            PaymentProvider("GooglePay", true),
            PaymentProvider("PaypalPi4", true),
            PaymentProvider("WPayCard", false),
            PaymentProvider("ZipPay", true),
        )
        assertEquals(listOf(LogoType.PayPal, LogoType.ZipPay), viewModel.getAvailablePaymentMethods(providers))
    }
}
