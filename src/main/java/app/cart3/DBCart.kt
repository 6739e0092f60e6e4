package app.cart3

import app.cart.model.CartEntity

/**
 * id defaults to 1L, so instances built without an id all share id 1.
 */
data class DBCart(
    var id: Long? = 1L,
    var cartID: String? = null,
    var itemCount: Int = 0
) {
    companion object {
        /** The cart key column the cart detail groups are linked by. */
        const val PRIMARY_COLUMN = "cartId"

        /**
         * Drops id and passes cartID through even when it is null.
         */
        fun toCartEntity(dbCart: DBCart): CartEntity = CartEntity(
            dbCart.cartID,
            itemCount = dbCart.itemCount
        )
    }
}
