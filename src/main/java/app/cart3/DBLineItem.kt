/*
 * Room entity for one cart line item, stored in line_items and keyed by lineItemId. The DBNavLink
 * fields are flattened into this row's columns. The indexed groupId joins each item to its
 * line_item_groups row through DBLineItemGroupWithLineItems.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.nav.DBNavLink

@Entity(
    tableName = "line_items",
    primaryKeys = ["lineItemId"]
)
/**
 * Only edrOfferIds can be null. Alert messages, variant options and breadcrumbs are each stored as
 * a single string.
 */
data class DBLineItem(
    val lineItemId: Long,
    @Embedded val navLink: DBNavLink,
    val thumbnailUrl: String,
    val productTitle: String,
    val qty: Int,
    val flagIsVariant: Boolean,
    val stockLevel: Int,
    val availableStock: Int,
    val flagIsHurry: Boolean,
    val flagIsLimitedStock: Boolean,
    val flagIsSellingFast: Boolean,
    val flagIsFreeShipping: Boolean,
    val flagHasPresale: Boolean,
    val presaleShippingDate: String,
    val presaleShippingDateFormatted: String,
    val productSubTotal: Double,
    val shippingCost: Double,
    val flagIsFreightFailed: Boolean,
    val alertMessages: String,
    val variantOptions: String,
    val sellerName: String,
    val brandName: String,
    val sellerID: Long,
    val breadcrumbs: String,
    @ColumnInfo(index = true) val groupId: Long,
    val edrOfferIds: String?,
) {
    companion object
}
