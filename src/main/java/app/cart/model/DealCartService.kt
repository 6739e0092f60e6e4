/*
 * Declares the cart operations used from deal pages: an item-count stream, a login check, deleting
 * and resetting the cart, and adding a deal. Adding comes in three forms: a Single of
 * AddToCartDetails, a Single of AddToCartResult, and a suspend function that returns
 * AddToCartResult directly, whose queryId and sortKey default to null.
 */
package app.cart.model

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface DealCartService {

    fun getCartItemCount(): Flowable<Int>
    fun isUserLoggedIn(): Single<Boolean>

    fun deleteCart(cartID: String): Completable
    fun observeCartUpdates(): Single<Pair<String, CartEntity>>

    fun addToCartWithDetails(
        dealID: Long,
        variantID: Int?,
        quantity: Int,
        postCodeSuburb: String?,
        queryId: String?,
        sortKey: String?,
    ): Single<AddToCartDetails>

    fun addToCart(
        dealID: Long,
        variantID: Int?,
        quantity: Int,
        postCodeSuburb: String?,
        queryId: String?,
        sortKey: String?,
    ): Single<AddToCartResult>

    suspend fun addToCartViaCoroutines(
        dealID: Long,
        variantID: Int?,
        quantity: Int,
        postCodeSuburb: String?,
        queryId: String? = null,
        sortKey: String? = null,
    ): AddToCartResult

    fun resetCart(): Completable
}
