/*
 * Groups a seller's name with that seller's line item groups.
 */
package app.cart.model

data class SellerGroup(
    val sellerName: String,
    val lineItemGroups: List<LineItemGroup>
)
