/*
 * Holds a sale event's coupon and sale details as parsed by Gson from JSON. Each @SerializedName
 * matches its property name, and every field is nullable with a null default, so a key missing
 * from the JSON leaves its field null.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The end times stay raw strings and are not parsed here. The rate, minimum cart value and fixed
 * discount are BigDecimal, so decimal amounts keep their exact digits.
 */
data class SaleEventInfoDTO(
    @SerializedName("couponCode")
    val couponCode: String? = null,
    @SerializedName("couponTitle")
    val couponTitle: String? = null,
    @SerializedName("couponSubTitle")
    val couponSubTitle: String? = null,
    @SerializedName("couponBannerImageUrl")
    val couponBannerImageUrl: String? = null,
    @SerializedName("couponEndTime")
    val couponEndTime: String? = null,
    @SerializedName("saleEndTime")
    val saleEndTime: String? = null,
    @SerializedName("couponDiscountRate")
    val couponDiscountRate: BigDecimal? = null,
    @SerializedName("couponMinCartValue")
    val couponMinCartValue: BigDecimal? = null,
    @SerializedName("couponDiscountFixedValue")
    val couponDiscountFixedValue: BigDecimal? = null
)
