/*
 * Room entity for a seller group; the indexed cartId string ties each group to a cart.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "seller_groups",
    primaryKeys = ["sellerGroupId"]
)
class DBSellerGroup(
    val sellerGroupId: Long = 0,
    val name: String,
    @ColumnInfo(index = true) val cartId: String,
) {
    companion object
}
