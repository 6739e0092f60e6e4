/*
 * Loads one line item group together with every line item whose groupId equals its
 * lineItemGroupId.
 */
package app.cart3

import androidx.room.Embedded
import androidx.room.Relation

data class DBLineItemGroupWithLineItems(
    @Embedded val group: DBLineItemGroup,
    @Relation(
        parentColumn = "lineItemGroupId",
        entityColumn = "groupId"
    )
    val lineItems: List<DBLineItem>
)
