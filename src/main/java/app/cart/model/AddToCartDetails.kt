package app.cart.model

import app.checkout3.Message

data class AddToCartDetails(
    val cartId: String,
    val isSuccess: Boolean,
    val isBuyNow: Boolean,
    val itemCount: Int,
    val message: Message,
)
