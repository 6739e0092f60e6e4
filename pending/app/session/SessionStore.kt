package app.session

import androidx.lifecycle.y_2
import app.cart.model.CartEntity
import rg.a_2
import rg.r_2
import session.AccessToken
import session.UserSession

/**
 * Local store for the access token, the logged-in user and cart item counts.
 */
interface SessionStore {

    fun observeToken(): r_2<AccessToken>

    suspend fun getToken(): AccessToken?

    suspend fun saveToken(token: AccessToken)

    fun observeUser(user: UserSession): r_2<UserSession>

    fun observeLoggedInUser(): r_2<UserSession>

    fun observeCartEvents(): r_2<CartEntity>

    /**
     * Non-suspending counterpart of saveCartItem; returns an a_2 instead of suspending.
     */
    fun updateCartItem(cartID: String, itemCount: Int): a_2

    fun getUserLiveData(): y_2<UserSession?>

    suspend fun getUser(): UserSession?

    suspend fun saveUser(user: UserSession)

    suspend fun saveCartItem(cartID: String, itemCount: Int)

    suspend fun clearCart()
}
