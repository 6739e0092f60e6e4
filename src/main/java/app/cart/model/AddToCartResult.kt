package app.cart.model

import app.checkout3.Message
import com.zaldedex.module.domain.features.common.LinkType

data class AddToCartResult(
    val cartId: String?,
    val itemCount: Int,
    val isSuccess: Boolean,
    val message: Message,
) {
    /** A plain notice (a standard message with no links): the item went in, the user is told why. */
    fun isStandardMessage(): Boolean = message.standardMsg?.args?.isEmpty() == true

    /** The message links to the cart: the user is offered to view it. */
    fun isViewCart(): Boolean = message.standardMsg?.args?.any { it.navLink.linkType == LinkType.CART } == true
}
