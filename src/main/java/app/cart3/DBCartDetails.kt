/*
 * Room entity holding one summary row per cart, keyed by cartId: amounts, item count, error state,
 * freight-protection flags, reward point figures and payment providers as a single string. The
 * embedded DBNavLink adds its columns to this table, each name prefixed with
 * "StartSectionFwdLink". Nullable fields store SQL NULL when a value is absent.
 */
package app.cart3

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.nav.DBNavLink

/**
 * With no tableName given, Room names the table after the class.
 */
@Entity

data class DBCartDetails(
    @PrimaryKey
    @ColumnInfo(index = true) val cartId: String,
    val itemCount: Int,
    val subTotalAmount: Double,
    val shippingTotalAmount: Double,
    val totalAmount: Double,
    val invalidCart: Boolean,
    val hasError: Boolean,
    val errorMessages: String,
    val flagEligibleForFreightProtection: Boolean,
    val flagOptInForFreightProtection: Boolean?,
    val freightProtectionAmount: Double,
    val freightProtectionOptInSelectionRequired: Boolean?,
    @Embedded(prefix = "StartSectionFwdLink") val myDealForestLink: DBNavLink,
    val shippingDiscountAmount: Double,
    val edrEarningPoints: Int?,
    val edrMultiplierNumber: Int?,
    val edrMultiplierEndDate: String?,
    val edrBonusPoints: Int?,
    val edrBasePoints: Int?,
    val edrDollars: Double?,
    val flagIsMixedCartForEdr: Boolean,
    val paymentProviders: String
    ){

    /**
     * The empty companion object lets extension functions be declared on DBCartDetails.Companion.
     */
    companion object

}
