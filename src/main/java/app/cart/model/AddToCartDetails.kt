package app.cart.model

import app.checkout3.Message

data class AddToCartDetails(
    val cartId: String,
    val isSuccess: Boolean,
    val isBuyNow: Boolean,
    val itemCount: Int,
    val message: Message,
) {
    /** A plain notice (a standard message with no links): buy now may go on after it. */
    fun isStandardMessage(): Boolean = message.standardMsg?.args?.isEmpty() == true

    /** A standard message carrying links: buy now stops at the message. */
    fun isBlocked(): Boolean = message.standardMsg?.args?.isNotEmpty() == true
}
