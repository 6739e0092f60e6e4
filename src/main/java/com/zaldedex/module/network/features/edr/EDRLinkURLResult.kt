/*
 * Gson model of the EDR link result: an optional linking URL, the edrLinked flag, a step-up
 * authentication flag declared with a default of false, and an optional error.
 */
package com.zaldedex.module.network.features.edr

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class EDRLinkURLResult(
    @SerializedName("edrLinkingUrl")
    val edrLinkingUrl: String?,
    @SerializedName("edrLinked")
    val edrLinked: Boolean,
    @SerializedName("requiresStepUpAuthentication")
    val requiresStepUpAuthentication: Boolean? = false,
    @SerializedName("error")
    val error: String?
) : BaseResponse()
