/*
 * Holds the answer to a freight-protection request: success and outdated-cart flags plus the
 * recalculated totals.
 */
package app.cart.model

data class FreightProtection(
    val flagCartOutDated: Boolean,
    val flagIsSuccess: Boolean,
    val subTotalAmount: Double,
    val shippingTotalAmount: Double,
    val totalAmount: Double,
    val flagOptInForFreightProtection: Boolean?,
    val freightProtectionAmount: Double,
)
