package app.push

import app.cart.CartDetailsLocalSource

/**
 * One list for the whole process; nothing here saves or clears it.
 */
object PendingEvents {
    val events = mutableListOf<CartDetailsLocalSource>()
}
