/*
 * Copies the offer amount and minimum amount from the network shipping offer into the domain model
 * unchanged.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.ShippingOfferInfo
import com.zaldedex.module.network.features.common.model.ShippingOfferInfoDTO

internal fun ShippingOfferInfoDTO.toShippingOfferInfo(): ShippingOfferInfo {
    return ShippingOfferInfo(
        offerAmount = this.offerAmount,
        minimumAmount = this.minimumAmount
    )
}
