/*
 * Contract for the cart: a Flowable stream of current items, plus Completable operations that add
 * or remove lists of items.
 */
package app.checkout2

import com.zaldedex.module.domain.features.checkout.CartItem
import io.reactivex.Completable
import io.reactivex.Flowable

interface CartRepository {
    fun getCartItems(): Flowable<List<CartItem>>
    fun addToCart(items: List<CartItem>): Completable
    fun removeFromCart(items: List<CartItem>): Completable
}
