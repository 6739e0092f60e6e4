/*
 * Immutable outcome of removing a cart item: flags, remaining item count, recalculated totals and
 * an error Message.
 */
package app.cart.model

import app.checkout3.Message
import com.zaldedex.module.domain.features.common.EdrInfo

data class RemoveItemResult(
    val flagCartOutDated: Boolean,
    val itemCount: Int,
    val flagIsSuccess: Boolean,
    val subTotalAmount: Double,
    val shippingTotalAmount: Double,
    val totalAmount: Double,
    val flagEligibleForFreightProtection: Boolean,
    val freightProtectionAmount: Double,
    val error: Message,
    val flagCombinedShippingItem: Boolean? = null,
    val edrInfo: EdrInfo?,
)
