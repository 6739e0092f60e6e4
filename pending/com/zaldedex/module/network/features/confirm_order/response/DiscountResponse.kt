package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2

/**
 * couponCode and edrEarningPoint may be absent, so both are nullable.
 */
data class DiscountResponse(
    @c_2("isAppliedSuccess")
    val isApplied: Boolean,
    @c_2("couponCode")
    val couponCode: String?,
    @c_2("message")
    val message: MessageResponse,
    @c_2("flagRedirectToCart")
    val redirectToCart: Boolean,
    @c_2("edrEarningPoint")
    val edrEarningPoint: Int?,
)
