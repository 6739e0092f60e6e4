package app.cart.model

/**
 * A message shown on a cart line; type is the raw alert type from the backend.
 */
data class AlertMessage(
    val message: String,
    val type: String
)
