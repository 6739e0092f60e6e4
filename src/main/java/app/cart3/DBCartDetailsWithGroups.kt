/*
 * Room loads one DBCartDetails row together with three group lists: seller groups, stale item
 * groups and dryzone item groups. Each list is reached through DBCart as a junction table,
 * matching on the column named by DBCart.PRIMARY_COLUMN on both sides. Queries returning this
 * class are usually marked @Transaction so that all the lists come from one consistent read.
 */
package app.cart3

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Each list element is itself a relation class, so Room loads nested levels, such as dryzone
 * groups with their items; a cart with no matching groups gets empty lists.
 */
data class DBCartDetailsWithGroups(
    @Embedded val details: DBCartDetails,
    @Relation(
        entity = DBSellerGroup::class,
        parentColumn = DBCart.PRIMARY_COLUMN,
        entityColumn = DBCart.PRIMARY_COLUMN,
        associateBy = Junction(DBCart::class)
    )
    val sellerGroups: List<DBSellerGroupWithLineItemGroups>,
    @Relation(
        entity = DBStaleItemGroup::class,
        parentColumn = DBCart.PRIMARY_COLUMN,
        entityColumn = DBCart.PRIMARY_COLUMN,
        associateBy = Junction(DBCart::class)
    )
    val staleItemGroup: List<DBStaleItemGroupWithStaleItems>,
    @Relation(
        entity = DBDryzoneItemGroup::class,
        parentColumn = DBCart.PRIMARY_COLUMN,
        entityColumn = DBCart.PRIMARY_COLUMN,
        associateBy = Junction(DBCart::class)
    )
    val dryzoneItemGroup: List<DBDryzoneItemGroupWithDryzoneItems>


)
