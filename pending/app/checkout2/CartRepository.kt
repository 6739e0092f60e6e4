package app.checkout2

import com.zaldedex.module.domain.features.checkout.CartItem
import rg.a_2
import rg.g_2

/**
 * Add and remove take lists, so several items change in one call.
 */
interface CartRepository {
    fun getCartItems(): g_2<List<CartItem>>
    fun addToCart(items: List<CartItem>): a_2
    fun removeFromCart(items: List<CartItem>): a_2
}
