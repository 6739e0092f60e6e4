package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * The remove-discount outcome sits under "result" and is declared non-null here.
 */
data class RemoveDiscountDataResponse(
    @c_2("result")
    val result: RemoveDiscountResponse,
) : BaseResponse()
