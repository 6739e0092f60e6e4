/*
 * Batches line items under a single shipping cost and combined-shipping flag.
 */
package app.cart.model

data class LineItemGroup(
    val shippingCost: Double,
    val flagCombinedShippingItem: Boolean,
    val lineItems: List<LineItem>,
)
