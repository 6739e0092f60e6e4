package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2

/**
 * Both shapes are nullable, so a payload may carry either, both or neither.
 */
data class MessageResponse(
    @c_2("standard") val standardMsg: StandardMessageResponse?,
    @c_2("list") val listMsg: ListMessageResponse?,
)
