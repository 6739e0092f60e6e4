package com.zaldedex.module.network.features.edr

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * result is nullable; when present, read success from flagIsSuccess inside it.
 */
data class EDRUnlinkResponse(
    @c_2("result")
    val result: EDRUnlinkResult?
) : BaseResponse()
