/*
 * Reads and writes the locally stored cart record and the user session through the Room database's
 * DAOs, offering both RxJava and coroutine variants. Cart writes read the current cart row, copy
 * it with a new ID or item count, and insert it back. The Rx methods fall back to an empty DBCart
 * or CartEntity when the read fails. The coroutine methods run on the injected I/O dispatcher and
 * have no fallback.
 */
package com.zaldedex.module.local.features.cart

import androidx.room.EmptyResultSetException
import app.cart.model.CartEntity
import app.cart3.DBCart
import com.zaldedex.module.domain.utils.OnErrorResumeNext
import com.zaldedex.module.local.AppDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.UserSession
import app.session2.DbUserSession
import app.session2.toUserSessionModel

class CartLocalSource(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Read-modify-write on ioDispatcher: a null cartID keeps the stored ID while itemCount is
     * always replaced, so stored ("A", 3) with (null, 5) becomes ("A", 5).
     */
    suspend fun saveCartIDViaCoroutines(cartID: String?, itemCount: Int): Unit = withContext(ioDispatcher) {
        val cart = database.cartDao().fetchGroup()
        database.cartDao().insertCart(
            cart.copy(
                cartID = cartID ?: cart.cartID,
                itemCount = itemCount
            )
        )
    }

    /**
     * The DAO call runs on each subscription, and an exception it throws reaches the subscriber as
     * onError instead of onComplete.
     */
    fun clearCart(): Completable = Completable.create {
        database.cartDao().refresh()
        it.onComplete()
    }

    fun discardCartId2(cartID: String): Completable {
        return database.cartDao().observeSelected()
            // No stored cart yet: start from an empty one
            .onErrorResumeNext { Single.just(DBCart()) }
            .flatMapCompletable {
                Completable.fromAction {
                    // The ID is replaced and the count is reset to 0, even when starting from an
                    // empty cart.
                    database.cartDao().insertCart(
                        it.copy(cartID = cartID, itemCount = 0)
                    )
                }
            }
    }

    fun getCartItemCount(): Flowable<Int> {
        return database.cartDao().observeGroups()
            .map {
                // Only the first emitted row counts, and an empty list yields 0.
                it.firstOrNull()?.itemCount ?: 0
            }
    }

    fun getCartParams2(): Single<Pair<String, CartEntity>> {
        return database.cartDao().observeSelected()
            .flatMap { dbCart ->
                val tokenOneShot = database.tokenDao().observeToken()
                    .map { it.authorizationHeader }
                val cartOneShot = Single.just(DBCart.toCartEntity(dbCart))
                Single.zip(tokenOneShot, cartOneShot) { token, cart -> Pair(token, cart) }
            }
            .onErrorResumeNext {
                val tokenOneShot = database.tokenDao().observeToken()
                    .map { it.authorizationHeader }
                val cartOneShot = Single.just(CartEntity(cartID = null, itemCount = 0))
                Single.zip(tokenOneShot, cartOneShot) { token, cart -> Pair(token, cart) }
            }
    }

    suspend fun getCartParamsViaCoroutines(): CartEntity = withContext(ioDispatcher) {
        DBCart.toCartEntity(database.cartDao().fetchGroup())
    }

    fun getUserSession(): Single<UserSession> {
        return database.userSessionDao().getSessionFlowable()
            // Falls back to an empty session when none is stored
            .compose(OnErrorResumeNext(DbUserSession.newEmpty(), EmptyResultSetException::class.java))
            .map { it.toUserSessionModel() }
    }

    fun saveCartID2(cartID: String?, itemCount: Int): Completable {
        return database.cartDao().observeSelected()
            .onErrorResumeNext { Single.just(DBCart()) }
            .flatMapCompletable {
                Completable.fromAction {
                    // Follows the same merge rule as saveCartIDViaCoroutines, but writes into an
                    // empty DBCart when the read fails.
                    database.cartDao().insertCart(it.copy(cartID = cartID ?: it.cartID, itemCount = itemCount))
                }
            }
    }
}
