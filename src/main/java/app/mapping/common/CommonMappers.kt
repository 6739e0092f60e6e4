package app.mapping.common

import app.mapping.toPricingItem
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.productdetails.model.Pricing
import com.zaldedex.module.network.features.common.model.EdrRoundelInfoDTO
import com.zaldedex.module.network.features.common.model.ListingItemPriceDTO

/**
 * Each price part is optional; an absent part stays null.
 */
internal fun ListingItemPriceDTO.toPricing(): Pricing {
    return Pricing(
        saveLabelText = this.saveLabelText,
        primaryPricingItem = this.primaryPricingItem?.toPricingItem(),
        secondaryPricingItem = this.secondaryPricingItem?.toPricingItem(),
        edrRoundelInfo = this.edrRoundelInfoDTO?.toEdrRoundelInfo()
    )
}

internal fun EdrRoundelInfoDTO.toEdrRoundelInfo(): EdrRoundelInfo {
    return EdrRoundelInfo(
        multiplierPoint = this.multiplierPoint,
        bonusPoint = this.bonusPoint,
        offerID = this.offerID
    )
}

/**
 * Matches the status name ignoring case and underscores ("SoldOut", "sold_out" give SOLD_OUT);
 * null or an unknown name gives UNKNOWN.
 */
fun String?.toAvailabilityStatus(): AvailabilityStatus =
    AvailabilityStatus.values().find {
        it.name.replace("_", "").equals(this?.replace("_", ""), ignoreCase = true)
    } ?: AvailabilityStatus.UNKNOWN
