/*
 * Copies a SaleEventInfo's coupon and sale-end fields one to one into a SaleEventInfoVO, and adds
 * an edrEligible flag that the caller supplies.
 */
package app.productdetails.vo

import com.zaldedex.module.domain.features.common.SaleEventInfo
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO

/**
 * Field names pass through unchanged; only edrEligible comes from outside the SaleEventInfo.
 */
fun SaleEventInfo.toSaleEventInfoVO(edrEligible: Boolean): SaleEventInfoVO {
    return SaleEventInfoVO(
        couponCode = couponCode,
        couponTitle = couponTitle,
        couponSubTitle = couponSubTitle,
        couponBannerImageUrl = couponBannerImageUrl,
        couponEndTime = couponEndTime,
        saleEndTime = saleEndTime,
        couponDiscountRate = couponDiscountRate,
        couponMinCartValue = couponMinCartValue,
        couponDiscountFixedValue = couponDiscountFixedValue,
        edrEligible = edrEligible
    )
}
