/*
 * Immutable outcome of a quantity change.
 */
package app.cart.model

import app.checkout3.Message
import com.zaldedex.module.domain.features.common.EdrInfo

/**
 * It pairs the success and outdated flags with the recalculated totals, freight protection data
 * and optional EdrInfo, and it always carries a non-null error Message.
 */
data class QtyUpdateResult(
    val flagIsSuccess: Boolean,
    val flagCartOutDated: Boolean,
    val flagIsFreeShipping: Boolean,
    val shippingCost: Double,
    val productSubTotal: Double,
    val subTotalAmount: Double,
    val shippingTotalAmount: Double,
    val totalAmount: Double,
    val flagEligibleForFreightProtection: Boolean,
    val freightProtectionAmount: Double,
    val edrInfo: EdrInfo?,
    val error: Message,
)
