/*
 * Carries the checkout coupon data with every field nullable; discountAmount is a BigDecimal, so
 * it keeps the JSON number's decimal digits exactly, unlike the Double amounts in CheckoutDTO.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CouponInfoDTO(
    @SerializedName("couponCode")
    val couponCode: String?,
    @SerializedName("discountAmount")
    val discountAmount: BigDecimal?,
    @SerializedName("paymentMethod")
    val paymentMethod: String?
)
