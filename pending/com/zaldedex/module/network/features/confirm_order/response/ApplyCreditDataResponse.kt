package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * Carries the BaseResponse fields plus the "result" payload.
 */
data class ApplyCreditDataResponse(
    @c_2("result")
    val result: ApplyCreditResponse,
) : BaseResponse()
