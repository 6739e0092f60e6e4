/*
 * Room entity for a group of line items, holding its shipping cost and a combined-shipping flag.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "line_item_groups",
    primaryKeys = ["lineItemGroupId"]
)
data class DBLineItemGroup(
    val lineItemGroupId: Long = 0,
    val shippingCost: Double,
    val flagCombinedShippingItem: Boolean,
    @ColumnInfo(index = true) val groupId: Long
) {
    companion object
}
