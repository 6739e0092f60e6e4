/*
 * Gson wrapper that adds an optional EDRLinkURLResult, read from result, to the base response
 * fields.
 */
package com.zaldedex.module.network.features.edr

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class EDRLinkURLResponse(
    @SerializedName("result")
    val result: EDRLinkURLResult?
) : BaseResponse()
