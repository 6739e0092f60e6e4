package com.zaldedex.module.data.features.checkout

import androidx.room.Room
import app.cart.data.CartItemsRepository
import app.checkout.details.CheckoutDetailsProvider
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.address.AddressesRepositoryImpl
import com.zaldedex.module.data.features.payment_method.PaymentRepositoryImpl
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import com.zaldedex.module.local.AppDatabase
import com.zaldedex.module.local.features.address.AddressesLocalSourceImpl
import com.zaldedex.module.local.features.auth.AuthLocalSourceImpl
import com.zaldedex.module.local.features.cart_items.CartItemsLocalSourceImpl
import com.zaldedex.module.local.features.payment_method.PaymentLocalSourceImpl
import com.zaldedex.module.network.features.address.AddressesRemoteSourceImpl
import com.zaldedex.module.network.features.checkout.CheckoutRemoteSourceImpl
import com.zaldedex.module.network.features.payment_method.PaymentRemoteSourceImpl
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import server.StandInClient
import session.UserSession

/**
 * The checkout a customer opens is also kept on the device: its addresses, payment
 * method and items, through CheckoutRepositoryImpl against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRepositoryTest {
    /**
     * A new server for each test instance, stopped in tearDown.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadedCheckoutIsKeptLocally() = runBlocking(Dispatchers.IO) {
        val client = StandInClient(server, 501)
        val cart = server.store.cartFor(client.session, null)
        // Seeds the server cart with one line so the loaded checkout has items to store.
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val session = AuthLocalSourceImpl(db, Dispatchers.IO)
        // The session user carries the cart id; the address repository below is given this same
        // auth source.
        session.saveUser(UserSession(id = "501", email = "ann@example.com", firstName = "Ann", cartId = cart.id))
        // The payment remote source takes the API and a fixed user id string.
        val payments = PaymentRepositoryImpl(PaymentLocalSourceImpl(db), PaymentRemoteSourceImpl(client.create(), "uid"))
        val items = CartItemsRepository(CartItemsLocalSourceImpl(db))
        // The address repository reads and writes its local source and also reads the session
        // source.
        val addresses = AddressesRepositoryImpl(AddressesRemoteSourceImpl(client.create()), AddressesLocalSourceImpl(db, Dispatchers.IO), session, Dispatchers.IO)
        val repository = CheckoutRepositoryImpl(
            CheckoutRemoteSourceImpl(client.create()),
            addresses,
            payments,
            items,
        )

        // blockingGet returns only after the checkout Single completes, so the local writes it
        // makes are done before the asserts.
        val checkout = repository.getCheckoutDetails(cart.id).subscribeOn(Schedulers.io()).blockingGet()

        // The items read from local storage must equal the checkout's item list exactly.
        assertEquals(checkout.cartItems, items.observeItems().subscribeOn(Schedulers.io()).blockingFirst())
        // The shipping address read here comes from local storage, not from the server.
        val shipping = addresses.getShippingAddress().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals("1 Collins St", shipping.addressLine1)
        // The payment info returned by the checkout is mapped with toPaymentMethod, and that
        // result has to match what the payment repository now holds.
        assertEquals(checkout.paymentInfo.toPaymentMethod(), payments.getPaymentMethod().subscribeOn(Schedulers.io()).blockingGet())

        // A new card chosen for the order is kept with its provider, which routes its payment (WPayCard).
        val newCard = PaymentMethod.CreditCard("code", true, "WPayCard")
        // Saving a new method replaces the stored one, so the next read returns it and not the
        // method stored at load.
        payments.savePaymentMethod(newCard).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(newCard, payments.getPaymentMethod().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun reloadingTheCheckoutAsksForTheAppliedEdrAmount() {
        val client = StandInClient(server, 501)
        val remote = CheckoutRemoteSourceImpl(client.create())
        // Collects every edrAppliedAmount the repository asks for, in call order.
        val asked = mutableListOf<Double>()
        // Forwards every argument unchanged to the real remote source. The .also records the
        // amount when the method is called, not when its Single is subscribed.
        val recording = object : CheckoutDetailsProvider {
            override fun getCheckoutDetails(
                cartID: String,
                hasPostcodeMismatch: Boolean,
                freightChangeDirection: FreightChangeDirection?,
                isCreditApplied: Boolean,
                edrAppliedAmount: Double,
            ) = remote.getCheckoutDetails(cartID, hasPostcodeMismatch, freightChangeDirection, isCreditApplied, edrAppliedAmount)
                .also { asked += edrAppliedAmount }
        }
        // No user or token is saved here; this test only checks the argument passed to the
        // provider.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val session = AuthLocalSourceImpl(db, Dispatchers.IO)
        val repository = CheckoutRepositoryImpl(
            recording,
            AddressesRepositoryImpl(AddressesRemoteSourceImpl(client.create()), AddressesLocalSourceImpl(db, Dispatchers.IO), session, Dispatchers.IO),
            PaymentRepositoryImpl(PaymentLocalSourceImpl(db), PaymentRemoteSourceImpl(client.create(), "uid")),
            CartItemsRepository(CartItemsLocalSourceImpl(db)),
        )

        // Ten EDR dollars are applied on the payment step; the checkout is loaded again with them.
        repository.getCheckoutDetails("cart-1", isCreditApplied = false, edrAppliedAmount = 10.0)

        // Exactly one call was made, with 10.0. The repository passed the amount through
        // unchanged, and it only had to call the provider; the returned Single is never
        // subscribed.
        assertEquals(listOf(10.0), asked)
    }
}
