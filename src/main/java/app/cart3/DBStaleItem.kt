/*
 * Room entity for one stale cart item, with a title and an embedded navigation link.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.nav.DBNavLink

@Entity(
    tableName = "stale_items",
    primaryKeys = ["staleItemId"]
)
data class DBStaleItem(
    val staleItemId: Long = 0,
    val title: String,
    @Embedded val navLink: DBNavLink,
    @ColumnInfo(index = true) val groupId: Long
) {
    companion object
}
