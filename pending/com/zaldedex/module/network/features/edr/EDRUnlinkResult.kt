package com.zaldedex.module.network.features.edr

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * flagIsSuccess is required, while error is optional text that may be null.
 */
data class EDRUnlinkResult(
    @c_2("flagIsSuccess")
    val flagIsSuccess: Boolean,
    @c_2("error")
    val error: String?
) : BaseResponse()
