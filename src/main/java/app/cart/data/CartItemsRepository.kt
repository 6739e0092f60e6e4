/*
 * Adapts a local cart source to the CartRepository interface by forwarding each call unchanged:
 * saving goes to addToCart, observing to getCartItems, and replacing to removeFromCart.
 */
package app.cart.data

import com.zaldedex.module.domain.features.checkout.CartItem
import repository.CartRepository
import io.reactivex.Completable
import io.reactivex.Flowable

class CartItemsRepository(
    private val localSource: app.checkout2.CartRepository
) : CartRepository {

    override fun saveItems(items: List<CartItem>): Completable =
        localSource.addToCart(items)

    override fun observeItems(): Flowable<List<CartItem>> =
        localSource.getCartItems()

    override fun replaceItems(items: List<CartItem>): Completable =
        localSource.removeFromCart(items)
}
