/*
 * Stale sale items with an error message, both empty by default.
 */
package app.checkout3

import app.sale.model.StaleItem

data class DryzoneItemGroup(
    val items: List<StaleItem> = listOf(),
    val errorMessage: String = ""
)
