package com.zaldedex.module.network.features.edr

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * result is nullable, so callers must handle a response with no link result.
 */
data class EDRLinkURLResponse(
    @c_2("result")
    val result: EDRLinkURLResult?
) : BaseResponse()
