/*
 * Gson model of a discount-removal outcome: whether removal succeeded, whether to redirect to the
 * cart, an optional message and an optional edrEarningPoint count.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
data class RemoveDiscountResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName("isRemovedSuccess")
    val isRemoved: Boolean,
    @SerializedName("edrEarningPoint")
    val edrEarningPoint: Int?,
)
