package app.cart.model

import app.checkout3.Message

data class AddToCartResult(
    val cartId: String?,
    val itemCount: Int,
    val isSuccess: Boolean,
    val message: Message,
)
