/*
 * Exercises CartAddRepositoryImpl through a real Retrofit CartApi aimed at a local BackendServer,
 * with Gson for bodies and the RxJava2 adapter for the Rx methods. The steps share one cart and
 * run in order, so each item count depends on the steps before it.
 */
package app.cart

import app.api.CartApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** Add to cart and buy now through the app's cart repository against the backend stand-in. */
class AddToCartJobTest {
    private lateinit var server: BackendServer
    private lateinit var repository: CartAddRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CartApi::class.java)
        repository = CartAddRepositoryImpl(api)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun addsWithinStockThenBuysNowInItsOwnCart() = runBlocking {
        // A null cart id starts a new cart, and the returned cartID is reused by every later step.
        val added = repository.addToCart(null, 2, 1001L, 11, "Melbourne, VIC 3000", null, null, null).result
        assertTrue(added.flagIsSuccess)
        assertEquals(2, added.itemCount)

        // Asking for 24 more is more than the server's stock allows, so the add is refused and the
        // cart keeps its 2 items.
        val tooMany = repository.addToCart(added.cartID, 24, 1001L, 11, "Melbourne, VIC 3000", null, null, null).result
        assertFalse(tooMany.flagIsSuccess)
        assertEquals(2, tooMany.itemCount)

        // The Rx variant adds 1 of another deal to the same cart, giving 2 + 1 = 3.
        val again = repository.addToCartRx(added.cartID, 1, 1003L, 31, null, null, null, null).blockingGet().result
        assertEquals(3, again.itemCount)

        // Buy now leaves the current cart alone and returns a separate cart that holds only this
        // item.
        val buyNow = repository.buyNow(added.cartID, 1, 1004L, 41, "Melbourne, VIC 3000", null, null, null).blockingGet().result
        assertTrue(buyNow.isBuyNowCart)
        assertNotEquals(added.cartID, buyNow.cartID)
        assertEquals(1, buyNow.itemCount)
    }
}
