package com.zaldedex.module.data.features.cart

import androidx.room.Room
import app.cart.CartDetailsRemoteSource
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.local.AppDatabase
import com.zaldedex.module.local.features.auth.AuthLocalSourceImpl
import com.zaldedex.module.local.features.cart.CartDetailsLocalSourceImpl
import com.zaldedex.module.local.features.cart.CartLocalSource
import com.zaldedex.module.local.features.cart.CartMapper
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import server.StandInClient
import session.AccessToken

/**
 * The cart screen reads the cart the device keeps: a refresh stores the server's cart and
 * its lines, and removing a line drops it from the stored cart and the stored item count.
 */
@RunWith(RobolectricTestRunner::class)
class CartDetailsRepositoryTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own server.
     */
    private val server = BackendServer.start()

    /**
     * Stops the server this instance started once the test ends.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun refreshedCartIsKeptAndRemovalUpdatesIt() = runBlocking(Dispatchers.IO) {
        // The cart is looked up by this client's session, so the repository's remote calls see the
        // line added below.
        val client = StandInClient(server, 501)
        val cart = server.store.cartFor(client.session, null)
        // The only seeded line has quantity 2, which is where both expected counts of 2 come from.
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        // The database is in memory, so each run starts with no cart, no token and no stored
        // lines.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        // Only the access token comes from the server session; the other fields are fixed strings.
        AuthLocalSourceImpl(db, Dispatchers.IO).saveToken(AccessToken(client.session.accessToken, "r", "Bearer", "3600", "password"))
        val cartIds = CartLocalSource(db, Dispatchers.IO)
        // The count is stored as 0 here, so the 2 read back later can only have been written by
        // refreshCart.
        cartIds.saveCartID2(cart.id, 0).blockingAwait()
        val repository = CartDetailsRepositoryImpl(
            CartDetailsLocalSourceImpl(db, CartMapper(Gson())),
            CartDetailsRemoteSource(client.create()),
            cartIds,
        )

        // The fetched result is kept as the reference the stored line is compared against.
        val fetched = repository.refreshCart().subscribeOn(Schedulers.io()).blockingGet()
        val stored = repository.getCartDetails().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(2, stored.itemCount)
        assertEquals(2, cartIds.getCartItemCount().blockingFirst())
        // Each single() also asserts that there is exactly one seller group, one line group and
        // one line.
        val line = stored.sellerGroups.single().lineItemGroups.single().lineItems.single()
        // Stored null strings read back as "" (CartMapper); the line itself is the server's.
        assertEquals(fetched.sellerGroups.single().lineItemGroups.single().lineItems.single().copy(
            presaleShippingDate = "", presaleShippingDateFormatted = "", itemLink = line.itemLink), line)
        // The item link survives the local round trip with the server's url.
        assertEquals("cast-iron-frying-pan-28cm", line.itemLink?.url)

        // Lines are removed by cartLineID, the id the stored line carries.
        repository.removeCartLines(listOf(line.cartLineID)).subscribeOn(Schedulers.io()).blockingGet()

        val after = repository.getCartDetails().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(0, after.itemCount)
        // Once its last line is gone, the seller group is dropped rather than kept empty.
        assertTrue(after.sellerGroups.isEmpty())
        assertEquals(0, cartIds.getCartItemCount().blockingFirst())
    }
}
