/*
 * Result of adding deals to the wishlist: success, the limit-exceeded flag and the error text.
 */
package app.wishlist.domain

data class AddToWishlist(
    val isSuccess: Boolean,
    val hasExceedLimit: Boolean,
    val errorMsg: String,
)
