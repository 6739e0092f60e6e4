/*
 * Implements AuthLocalSourceBridge by forwarding token reads and cart clearing straight to a
 * SessionStore.
 */
package app.session

import auth.AuthLocalSourceBridge
import session.AccessToken

class SessionRepositoryImpl(private val local: SessionStore) : AuthLocalSourceBridge {
    override suspend fun getToken(): AccessToken? {
        return local.getToken()
    }

    override suspend fun clearCart() {
        local.clearCart()
    }
}
