/*
 * Record pairing one error message with a cart id; the id defaults to zero.
 */
package app.cart3

data class DBBlockKnifeSaleErrorGroup(
    val blockKnifeSaleErrorGroupId: Long = 0,
    val errorMessage: String,
    val cartId: String
) {
    companion object
}
