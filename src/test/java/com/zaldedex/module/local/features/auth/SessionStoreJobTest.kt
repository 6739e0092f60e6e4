/*
 * Runs AuthLocalSourceImpl on the database that AppDatabase.getDatabase builds on disk, not an
 * in-memory one, and goes through the whole SessionStore contract in one pass. It saves and reads
 * back the token, the user session and the cart, then clears them. The order matters: the cart
 * steps rely on the id written by updateCartItem, and clearCart runs last. The final check shows
 * that clearing leaves the database file in place.
 */
package com.zaldedex.module.local.features.auth

import app.cart.model.CartEntity
import app.session.SessionStore
import com.zaldedex.module.local.AppDatabase
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.AccessToken
import session.UserSession

/**
 * Tokens, session and cart id kept in Room, through the app's AuthLocalSourceImpl on the
 * database AppDatabase.getDatabase builds (cipher off: the test host can't load SQLCipher).
 */
@RunWith(RobolectricTestRunner::class)
class SessionStoreJobTest {

    @Test
    fun tokensSessionAndCartIdKeptInRoom() = runBlocking(Dispatchers.IO) {
        // Set before getDatabase is called, so the database is built with the cipher off.
        System.setProperty("app.db.cipher", "off")
        val context = RuntimeEnvironment.getApplication()
        val store: SessionStore = AuthLocalSourceImpl(AppDatabase.getDatabase(context), Dispatchers.IO)

        store.saveToken(AccessToken("tok-1", "ref-1", "Bearer", "3600", "password"))
        // A second save replaces the first; only the latest token is read back, both suspending
        // and through the Single.
        store.saveToken(AccessToken("tok-2", "ref-2", "Bearer", "3600", "password"))
        assertEquals("tok-2", store.getToken()?.token)
        assertEquals("ref-2", store.observeToken().subscribeOn(Schedulers.io()).blockingGet().refresh)

        // The saved user is read back both by the suspend getter and by observeLoggedInUser.
        store.saveUser(UserSession(id = "u-1", email = "ann@example.com", firstName = "Ann", cartId = "C-1"))
        assertEquals("ann@example.com", store.getUser().email)
        assertEquals("Ann", store.observeLoggedInUser().subscribeOn(Schedulers.io()).blockingGet().firstName)

        // updateCartItem writes both the cart id and the count.
        store.updateCartItem("C-1", 2).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(CartEntity("C-1", 2), store.observeCartEvents().subscribeOn(Schedulers.io()).blockingGet())
        // A stored cart id is kept; only the count follows.
        store.saveCartItem("C-2", 5)
        assertEquals(CartEntity("C-1", 5), store.observeCartEvents().subscribeOn(Schedulers.io()).blockingGet())

        // clearCart also removes the token and resets the user to a default UserSession.
        store.clearCart()
        assertNull(store.getToken())
        assertEquals(UserSession(), store.getUser())
        // Clearing removes the rows, not the database file.
        assertTrue(context.getDatabasePath("mydeal.db").exists())
    }
}
