/*
 * Loads a seller group with its line item groups, and each group's line items too.
 */
package app.cart3

import androidx.room.Embedded
import androidx.room.Relation

data class DBSellerGroupWithLineItemGroups(
    @Embedded val group: DBSellerGroup,
    @Relation(
        entity = DBLineItemGroup::class,
        parentColumn = "sellerGroupId",
        entityColumn = "groupId"
    )
    val lineItemGroups: List<DBLineItemGroupWithLineItems>
)
