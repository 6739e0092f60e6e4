package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * Unlike CreateOrderResponse, this is a plain class, so it has no generated equals or copy.
 */
class GetOrderDetailsResponse(
    @c_2("result")
    val result: GetOrderDetailsDataResponse
) : BaseResponse()
