/*
 * Immutable snapshot of one cart line. It holds the line's identity, quantity and stock counts,
 * urgency and shipping flags, and presale dates in both raw and formatted form. It also carries
 * the subtotal, an optional shipping cost, alerts, optional variant options, and seller details.
 */
package app.cart.model

import com.zaldedex.module.domain.features.cart.Breadcrumb
import com.zaldedex.module.domain.features.common.NavLink

/**
 * As a data class, its equality, hashCode and copy() cover every constructor field, including the
 * alert and breadcrumb lists.
 */
data class LineItem(
    val cartLineID: Long,
    val itemLink: NavLink?,
    val thumbnailImageUrl: String?,
    val productTitle: String?,
    val cartLineQuantity: Int,
    val flagIsVariant: Boolean,
    val stockLevel: Int,
    val availableStock: Int,
    val flagIsHurry: Boolean,
    val flagIsLimitedStock: Boolean,
    val flagIsSellingFast: Boolean,
    val flagIsFreeShipping: Boolean,
    val flagHasPresale: Boolean,
    val presaleShippingDate: String?,
    val presaleShippingDateFormatted: String?,
    val productSubTotal: Double,
    val shippingCost: Double?,
    val flagIsFreightFailed: Boolean,
    val alertMessages: List<AlertMessage>,
    val variantOptions: List<VariantOption>?,
    val sellerName: String,
    val brandName: String,
    val sellerID: Long,
    val breadcrumbs: List<Breadcrumb>,
    val edrOfferIds: String
)
