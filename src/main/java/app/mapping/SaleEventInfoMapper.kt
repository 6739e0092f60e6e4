/*
 * Copies a network sale event's coupon fields and sale end time one to one into the domain
 * SaleEventInfo, without converting or defaulting any value.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.SaleEventInfo
import com.zaldedex.module.network.features.common.model.SaleEventInfoDTO

internal fun SaleEventInfoDTO.toSaleEventInfo(): SaleEventInfo {
    return SaleEventInfo(
        couponCode = this.couponCode,
        couponTitle = this.couponTitle,
        couponSubTitle = this.couponSubTitle,
        couponBannerImageUrl = this.couponBannerImageUrl,
        couponEndTime = this.couponEndTime,
        saleEndTime = this.saleEndTime,
        couponDiscountRate = this.couponDiscountRate,
        couponMinCartValue = this.couponMinCartValue,
        couponDiscountFixedValue = this.couponDiscountFixedValue
    )
}
