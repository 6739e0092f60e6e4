/*
 * Pairs one error group record with a list of sale item records.
 */
package app.cart3

data class DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems(
    val group: DBBlockKnifeSaleErrorGroup,
    val blockKnifeSaleItemList: List<DBBlockKnifeSaleItem>
)
