/*
 * Room entity for a cart's stale-item group, with its stale-items flag and error message.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "stale_item_groups",
    primaryKeys = ["staleItemGroupId"]
)
data class DBStaleItemGroup(
    val staleItemGroupId: Long = 0,
    val flagHasStaleItems: Boolean,
    val errorMessage: String,
    @ColumnInfo(index = true) val cartId: String,
) {

    companion object {
    }
}
