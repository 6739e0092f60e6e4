/*
 * Adds products to a cart in three steps: read the stored cart ID from local storage, send it with
 * the stored Algolia token to the remote add endpoint, then write back the cart ID and item count
 * the server returns. The Rx and coroutine add-to-cart variants follow the same read, call and
 * save order. The buy-now variant skips the save. Cart deletion, reset, item count and the login
 * check delegate directly to the local source.
 */
package com.zaldedex.module.data.features.cart

import app.cart.mapper.toAddToCartResult
import app.cart.mapper.toBuyNowResult
import app.cart.model.AddToCartDetails
import app.cart.model.AddToCartResult
import app.cart.model.CartEntity
import app.cart.model.DealCartService
import app.cart.CartAddRepository
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.local.features.cart.CartLocalSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Implementation of [DealCartService].
 *
 * Orchestrates between local cart state and remote API calls.
 */
class CartRepositoryImpl(
    private val remoteSource: CartAddRepository,
    private val localSource: CartLocalSource,
    private val preferencesRepository: PreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : DealCartService {
    override fun observeCartUpdates(): Single<Pair<String, CartEntity>> = localSource.getCartParams2()

    override fun deleteCart(cartID: String): Completable = localSource.discardCartId2(cartID)

    override fun addToCart(
        productId: Long,
        variantId: Int?,
        quantity: Int,
        dealId: String?,
        source: String?,
        extra: String?,
    ): Single<AddToCartResult> {
        // The remote call is built inside flatMap so it uses the cart ID read at subscription
        // time. The returned cart ID is saved before the result is emitted, so the next add reuses
        // it. If the save errors, the whole Single errors even though the remote add already
        // succeeded.
        return localSource.getCartParams2()
            .flatMap { (_, cartEntity) ->
                val algoliaToken = preferencesRepository.getAlgoliaToken()
                remoteSource
                    .addToCartRx(cartEntity.cartID, quantity, productId, variantId, dealId, algoliaToken, source, extra)
                    .map { it.result.toAddToCartResult() }
                    .flatMap { cartResult ->
                        saveCartId(cartResult.cartId, cartResult.itemCount)
                            .andThen(Single.just(cartResult))
                    }
            }
    }

    override fun resetCart(): Completable {
        return localSource.clearCart()
    }

    override suspend fun addToCartViaCoroutines(
        productId: Long,
        variantId: Int?,
        quantity: Int,
        dealId: String?,
        source: String?,
        extra: String?,
    ): AddToCartResult =
        withContext(ioDispatcher) {
            // Does the same read, call and save steps as addToCart, but sequentially on the IO
            // dispatcher. The result is returned only after the local save completes.
            val cartEntity = localSource.getCartParamsViaCoroutines()
            val algoliaToken = preferencesRepository.getAlgoliaToken()
            val response =
                remoteSource.addToCart(cartEntity.cartID, quantity, productId, variantId, dealId, algoliaToken, source, extra)
            val addToCartResult = response.result.toAddToCartResult()
            localSource.saveCartIDViaCoroutines(addToCartResult.cartId, addToCartResult.itemCount)
            addToCartResult
        }

    override fun getCartItemCount(): Flowable<Int> = localSource.getCartItemCount()

    /**
     * A session counts as logged in only when its email is non-empty, so an empty email yields
     * false.
     */
    override fun isUserLoggedIn(): Single<Boolean> =
        localSource.getUserSession()
            .flatMap { session ->
                Single.just(session.email.isNotEmpty())
            }

    override fun addToCartWithDetails(
        productId: Long,
        variantId: Int?,
        quantity: Int,
        dealId: String?,
        source: String?,
        extra: String?,
    ): Single<AddToCartDetails> {
        // Calls the remote buyNow endpoint instead of addToCartRx. It does not save the returned
        // cart ID or item count locally, unlike both add-to-cart paths.
        return localSource.getCartParams2()
            .flatMap { pair ->
                val algoliaToken = preferencesRepository.getAlgoliaToken()
                remoteSource
                    .buyNow(pair.second.cartID, quantity, productId, variantId, dealId, algoliaToken, source, extra)
                    .map { it.result.toBuyNowResult() }
            }
    }

    /**
     * Persists the cart ID and item count through the local source, and addToCart chains this
     * Completable before emitting its result. A null cartID is passed on unchanged.
     */
    fun saveCartId(
        cartID: String?,
        itemCount: Int,
    ): Completable {
        return localSource.saveCartID2(cartID, itemCount)
    }
}
