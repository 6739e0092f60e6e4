/*
 * Converts a DealPrice into a PricingVO; a missing rrp or was price becomes zero, which PricingVO
 * then reports as absent.
 */
package app.productdetails.vo

import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import java.math.BigDecimal

fun DealPrice.toPricingVO(): PricingVO {
    val rrpPrice = rrp?.price ?: BigDecimal.ZERO
    val wasPriceValue = wasPrice?.price ?: BigDecimal.ZERO
    return PricingVO(rrp = rrpPrice, wasPrice = wasPriceValue)
}
