/*
 * Declares storage for the access token, user session and cart, offered both as RxJava Singles or
 * LiveData and as suspending calls.
 */
package app.session

import androidx.lifecycle.LiveData
import app.cart.model.CartEntity
import io.reactivex.Completable
import io.reactivex.Single
import session.AccessToken
import session.UserSession

interface SessionStore {

    fun observeToken(): Single<AccessToken>

    /**
     * This returns a nullable token, unlike observeToken, so callers must handle the case where no
     * token is present.
     */
    suspend fun getToken(): AccessToken?

    suspend fun saveToken(token: AccessToken)

    fun observeUser(user: UserSession): Single<UserSession>

    fun observeLoggedInUser(): Single<UserSession>

    fun observeCartEvents(): Single<CartEntity>

    /**
     * Non-suspending counterpart of saveCartItem; returns a Completable instead of suspending.
     */
    fun updateCartItem(cartID: String, itemCount: Int): Completable

    fun getUserLiveData(): LiveData<UserSession>

    suspend fun getUser(): UserSession

    suspend fun saveUser(user: UserSession)

    suspend fun saveCartItem(cartID: String, itemCount: Int)

    suspend fun clearCart()
}
