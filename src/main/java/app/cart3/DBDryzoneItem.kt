/*
 * Room entity for one item in a dryzone item group, storing a title and an embedded DBNavLink
 * whose columns carry the prefix "backflow".
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import app.nav.DBNavLink

/**
 * groupId must match an existing dryzoneItemGroupId when foreign keys are enforced; with no
 * onDelete given, deleting a group that still has items fails.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = DBDryzoneItemGroup::class,
        parentColumns = ["dryzoneItemGroupId"],
        childColumns = ["groupId"]
    )]
)
/**
 * The id defaults to 0, so Room assigns a new id on insert.
 */
data class DBDryzoneItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(index = true) val dryzoneItemId: Long = 0L,
    val title: String,
    @Embedded(prefix = "backflow") val navLink: DBNavLink,
    @ColumnInfo(index = true) val groupId: Long

){

    companion object

}
