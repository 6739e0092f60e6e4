/*
 * Pairs a product id with its add-to-cart button state and cart count.
 */
package app.ui.models

import com.zaldedex.mydeal.ui.components.AddToCartButtonState

data class AddToCartData(
    val productId: Int,
    val state: AddToCartButtonState,
    val cartCount: Int
)
