/*
 * Converts a network listing deal into a domain Deal by copying its plain fields and handing
 * nested parts to other converters: the nav link, the pricing, the shipping label type and each
 * display label.
 */
package app.mapping

import app.mapping.common.toPricing
import app.sale.model.toShippingLabelType
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.network.features.common.model.DisplayLabelDTO
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO

internal fun ListingDealItemDTO.toDeal(): Deal {
    // A missing image URL becomes an empty value instead of null, while a null display label list
    // stays null rather than becoming an empty list.
    return Deal(
        id = this.dealId,
        title = this.dealTitle,
        imageUrl = this.imageUrl.orEmpty(),
        navLink = this.navLink.toNavLink(),
        pricing = this.pricing.toPricing(),
        displayLabels = this.displayLabels?.map(DisplayLabelDTO::toDisplayLabel),
        shippingLabelType = this.shippingLabelType.toShippingLabelType(),
        isSoldOut = this.isSoldOut,
        rating = this.rating,
        position = this.position,
        reviewCount = this.reviewCount,
        reviewCountFormatted = this.reviewCountFormatted,
        isVariant = this.isVariant
    )
}
