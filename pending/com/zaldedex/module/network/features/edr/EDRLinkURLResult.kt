package com.zaldedex.module.network.features.edr

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * The false default applies only when the constructor omits it; null is still allowed.
 */
data class EDRLinkURLResult(
    @c_2("edrLinkingUrl")
    val edrLinkingUrl: String?,
    @c_2("edrLinked")
    val edrLinked: Boolean,
    @c_2("requiresStepUpAuthentication")
    val requiresStepUpAuthentication: Boolean? = false,
    @c_2("error")
    val error: String?
) : BaseResponse()
