/*
 * Room entity for a group of dryzone items that belongs to one cart, carrying the group's error
 * message.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Each group row must reference an existing DBCart row through the shared key column.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = DBCart::class,
        parentColumns = [DBCart.PRIMARY_COLUMN],
        childColumns = [DBCart.PRIMARY_COLUMN]
    )]
)
/**
 * The id defaults to 0, so Room generates it on insert.
 */
data class DBDryzoneItemGroup(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(index = true) val dryzoneItemGroupId: Long = 0L,
    val errorMessage: String,
    @ColumnInfo(index = true) val cartId: String
) {
    companion object
}
