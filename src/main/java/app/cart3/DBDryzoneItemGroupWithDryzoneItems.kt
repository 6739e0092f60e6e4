/*
 * Room relation class that pairs one dryzone item group with the items whose groupId equals its
 * dryzoneItemGroupId; a group with no items gets an empty list.
 */
package app.cart3

import androidx.room.Embedded
import androidx.room.Relation

data class DBDryzoneItemGroupWithDryzoneItems(
    @Embedded val group: DBDryzoneItemGroup,
    @Relation(
        entity = DBDryzoneItem::class,
        parentColumn = "dryzoneItemGroupId",
        entityColumn = "groupId"
    )
    val dryzoneItems: List<DBDryzoneItem>
)
