/*
 * Loads one stale-item group with every stale item whose groupId equals its staleItemGroupId.
 */
package app.cart3

import androidx.room.Embedded
import androidx.room.Relation

data class DBStaleItemGroupWithStaleItems(
    @Embedded val group: DBStaleItemGroup,
    @Relation(
        parentColumn = "staleItemGroupId",
        entityColumn = "groupId"
    )
    val staleItems: List<DBStaleItem>
)
