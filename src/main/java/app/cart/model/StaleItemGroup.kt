/*
 * Stale item flag, list and message; every default gives an empty instance.
 */
package app.cart.model

import app.sale.model.StaleItem

data class StaleItemGroup(
    val flagHasStaleItems: Boolean = false,
    val staleItems: List<StaleItem> = emptyList(),
    val errorMessage: String = "",
) {
    /**
     * True only when the flag is set and the list is non-empty, so a set flag with no items yields
     * false.
     */
    val hasAnyStaleItems: Boolean
        get() = flagHasStaleItems && staleItems.isNotEmpty()
}
