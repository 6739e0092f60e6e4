/*
 * Parcelable bundle of sale and coupon details. Every field except edrEligible defaults to null,
 * so callers can build it with only the values they have.
 */
package com.zaldedex.mydeal.domain.usecase.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Money amounts are BigDecimal, while colours and end times stay as plain strings.
 */
@Parcelize
data class SaleEventInfoBO(
    val couponCode:String? = null,
    val couponTitle:String? = null,
    val couponSubTitle:String? = null,
    val couponTextColor:String? = null,
    val couponBackgroundColor:String? = null,
    val couponBannerImageUrl:String? = null,
    val productPageMessage:String? = null,
    val couponEndTime:String? = null,
    val saleEndTime:String? = null,
    val couponDiscountRate : BigDecimal? = null,
    val couponMinCartValue : BigDecimal? = null,
    val couponDiscountFixedValue: BigDecimal? = null,
    val edrEligible: Boolean
) : Parcelable
