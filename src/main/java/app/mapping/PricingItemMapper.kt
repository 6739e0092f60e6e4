/*
 * Converts a network price entry to a domain one by mapping its price type string and passing the
 * price through unchanged.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.domain.features.common.PricingItem
import com.zaldedex.module.network.features.common.model.PricingItemDTO

/**
 * Internal use only
 *
 */
internal fun PricingItemDTO.toPricingItem(): PricingItem {
    // Comparison ignores case, so "FromSellPrice" gives FROM_SELL_PRICE; unknown strings give
    // UNKNOWN.
    return PricingItem(
        priceType = when (priceType.lowercase()) {
            "sellPrice".lowercase() -> PriceType.SELL_PRICE
            "fromSellPrice".lowercase() -> PriceType.FROM_SELL_PRICE
            "rrp" -> PriceType.RRP
            "wasPrice".lowercase() -> PriceType.WAS_PRICE
            else -> PriceType.UNKNOWN
        },
        price = this.price
    )
}
