package app.cart.data

import com.zaldedex.module.domain.features.checkout.CartItem
import datasource.CartLocalSource
import repository.CartRepository
import rg.a_2
import rg.g_2

/**
 * Every call goes straight to the local source, and this class holds no state of its own.
 */
class CartRepositoryImpl2(
    private val localSource: CartLocalSource
) : CartRepository {

    override fun saveItems(items: List<CartItem>): a_2 =
        localSource.addToCart(items)

    override fun observeItems(): g_2<List<CartItem>> =
        localSource.cartItems

    override fun replaceItems(items: List<CartItem>): a_2 =
        localSource.removeFromCart(items)
}
