/*
 * Keeps the signed-in session in the Room database: one access token, one user session and a cart
 * row. Most suspend methods move their DAO work onto the injected dispatcher with withContext,
 * while saveCartItem runs on the caller's context. The Rx methods read the selected cart and fall
 * back to an empty DBCart when that read fails, so the cart ID passed in, or none, is used. A
 * saved user replaces any stored session by deleting before inserting. clearCart clears the
 * session and tokens and calls reset, clear or prepare on the payment, order, notification and
 * details DAOs.
 */
package com.zaldedex.module.local.features.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.EmptyResultSetException
import app.cart.model.CartEntity
import app.cart3.DBCart
import app.session.SessionStore
import app.session2.DbToken
import app.session2.DbUserSession
import app.session2.toUserSessionModel
import com.zaldedex.module.domain.utils.OnErrorResumeNext
import com.zaldedex.module.local.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.AccessToken
import session.UserSession

class AuthLocalSourceImpl(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : SessionStore {
    override suspend fun saveToken(token: AccessToken) =
        withContext(ioDispatcher) {
            // The token is always stored under the same row id.
            database.tokenDao().insertToken(
                DbToken(
                    id = 1L,
                    token = token.token,
                    refresh = token.refresh,
                    tokenType = token.tokenType,
                    expiresIn = token.expiresIn,
                    loginType = token.loginType
                )
            )
        }

    override suspend fun saveUser(user: UserSession) =
        withContext(ioDispatcher) {

            // The cart is read before the session rows change and is only used to decide whether
            // to write a cart row below.
            val cart = database.cartDao().loadGroup()

            val dbMaster = DbUserSession.fromUserSession(user)

            // Deleting first makes the insert replace whatever session rows were stored, rather
            // than adding to them.
            database.userSessionDao().deleteAll()
            database.userSessionDao().insert(dbMaster)

            // A cart row is written only when both IDs are non-blank; if loadGroup returns null,
            // cart?.cartID is null and nothing is inserted.
            if (!cart?.cartID.isNullOrBlank() && !user.cartId.isNullOrBlank()) {
                database.cartDao().insertCart(DBCart(cartID = user.cartId))
            }
        }

    override fun updateCartItem(cartID: String, itemCount: Int): Completable {

        return this.database.cartDao()
            .observeSelected()
            .onErrorResumeNext { Single.just(DBCart()) }
            .flatMapCompletable { cart ->
                Completable.fromAction {

                    // Keeps the stored cart ID when there is one.
                    val resolvedCartID =
                        if (cart.cartID.isNullOrEmpty()) cartID else cart.cartID

                    this.database.cartDao().insertCart(
                        cart.copy(
                            cartID = resolvedCartID,
                            itemCount = itemCount
                        )
                    )
                }
            }
    }

    /**
     * Unlike the other suspend methods, this does not switch dispatcher, and a failure in
     * fetchGroup is passed to the caller.
     */
    override suspend fun saveCartItem(cartID: String, itemCount: Int) {
        val cart = this.database.cartDao().fetchGroup()

        // For a stored ID of "" or null with argument "c1", the row is written with "c1"; the
        // first branch takes null, so the !! only sees a non-empty value.
        val resolvedCartID: String = when {
            cart.cartID.isNullOrEmpty() -> cartID
            else -> cart.cartID!!
        }
        this.database.cartDao().insertCart(
            cart.copy(
                cartID = resolvedCartID,
                itemCount = itemCount
            )
        )
    }

    override suspend fun getToken() =
        withContext(ioDispatcher) {
            // A null row from the DAO gives a null token instead of an error.
            database.tokenDao().getToken()?.let { DbToken.toTokenModel(it) }
        }

    override fun observeToken(): Single<AccessToken> =
        database.tokenDao().observeToken()
            .map { DbToken.toTokenModel(it) }

    override suspend fun getUser() =
        withContext(ioDispatcher) {
            database.userSessionDao().getSession().mapOrDefault()
        }

    override fun observeLoggedInUser(): Single<UserSession> =
        database.userSessionDao().getSessionFlowable()
            .compose(
                OnErrorResumeNext(
                    DbUserSession.newEmpty(),
                    EmptyResultSetException::class.java
                )
            )
            .map {
                it.toUserSessionModel()
            }

    /**
     * The session is replaced as a side effect inside map, and the user passed in is emitted
     * unchanged.
     */
    override fun observeUser(user: UserSession): Single<UserSession> {
        return this.database.cartDao()
            .observeSelected()
            .onErrorResumeNext { Single.just(DBCart()) }
            .map { cart ->

                val master = DbUserSession.fromUserSession(user)

                database.userSessionDao().deleteAllSync()
                database.userSessionDao().insert(master)

                if (!cart.cartID.isNullOrBlank() && !user.cartId.isNullOrBlank()) {
                    database.cartDao().insertCart(DBCart(cartID = user.cartId))
                }

                user
            }
    }

    override fun getUserLiveData(): LiveData<UserSession> =
        database.userSessionDao().getSessionLiveData().map {
            it.mapOrDefault()
        }

    override suspend fun clearCart() =
        withContext(ioDispatcher) {

            // Removing the session and tokens here has the same effect as signing out locally.
            database.userSessionDao().deleteAllSync()
            database.tokenDao().clearTokens()

            database.paymentMethodDao().reset()
            database.paymentMethodDao().clearState()
            database.orderDao().prepare()
            database.notificationDao().clear()
            database.edrDetailsDao().prepare()
        }

    /**
     * A missing session row becomes a default UserSession, so callers of getUser and
     * getUserLiveData get a session object even when no row exists.
     */
    private fun DbUserSession?.mapOrDefault() = this?.toUserSessionModel() ?: UserSession()

    override fun observeCartEvents(): Single<CartEntity> {
        return database.cartDao()
            .observeSelected()
            .onErrorResumeNext { Single.just(DBCart()) }
            .map {
                DBCart.toCartEntity(it)
            }
    }
}
