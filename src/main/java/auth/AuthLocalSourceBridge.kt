package auth

import session.AccessToken

/**
 * The stored token and cart, as the network layer sees them.
 */
interface AuthLocalSourceBridge {
    suspend fun getToken(): AccessToken?

    suspend fun clearCart()
}
