package app.cart.model

/**
 * The stored cart id and its line count.
 */
data class CartEntity(
    val cartID: String?,
    val itemCount: Int = 0
)
