/*
 * Maps a network display label to a domain label, turning its free-text type into a LabelType and
 * copying both label texts as they are.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.DisplayLabel
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.network.features.common.model.DisplayLabelDTO

internal fun DisplayLabelDTO.toDisplayLabel(): DisplayLabel {
    // Matching ignores case because both the incoming type and each constant are lowercased, so
    // "PriceDrop" and "PRICEDROP" both give PRICE_DROP; any value not listed gives UNKNOWN.
    return DisplayLabel(
        labelType = when (labelType.lowercase()) {
            "new" -> LabelType.NEW
            "sale" -> LabelType.SALE
            "priceDrop".lowercase() -> LabelType.PRICE_DROP
            "itemsSold".lowercase() -> LabelType.ITEMS_SOLD
            "limitedTimeDeal".lowercase() -> LabelType.LIMITED_TIME_DEAL
            "limitedStock".lowercase() -> LabelType.LIMITED_STOCK
            "hurry" -> LabelType.HURRY
            "sellingFast".lowercase() -> LabelType.SELLING_FAST
            "presale" -> LabelType.PRESALE
            "couponOffer".lowercase() -> LabelType.COUPON_OFFER
            else -> LabelType.UNKNOWN
        },
        labelText = this.labelText,
        secondaryLabelText = this.secondaryLabelText
    )
}
