package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2

/**
 * Two property names differ from their wire keys, so a rename must keep the annotations.
 */
data class RemoveDiscountResponse(
    @c_2("message")
    val message: String?,
    @c_2("flagRedirectToCart")
    val redirectToCart: Boolean,
    @c_2("isRemovedSuccess")
    val isRemoved: Boolean,
    @c_2("edrEarningPoint")
    val edrEarningPoint: Int?,
)
