/*
 * Holds the result of applying a coupon code: the success flag, the code, a message, a redirect
 * flag and the EDR earning points.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
/**
 * couponCode and edrEarningPoint are nullable, so code that reads them must handle their absence.
 */
data class DiscountResponse(
    @SerializedName("isAppliedSuccess")
    val isApplied: Boolean,
    @SerializedName("couponCode")
    val couponCode: String?,
    @SerializedName("message")
    val message: MessageResponse,
    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName("edrEarningPoint")
    val edrEarningPoint: Int?,
)
