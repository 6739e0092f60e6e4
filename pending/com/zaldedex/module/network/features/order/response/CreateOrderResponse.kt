package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * Holds the order-creation payload under the key "result", declared non-nullable.
 */
data class CreateOrderResponse(
    @c_2("result")
    val result: CreateOrderDataResponse
) : BaseResponse()
