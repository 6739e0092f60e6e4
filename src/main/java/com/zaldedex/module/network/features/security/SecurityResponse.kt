/*
 * Gson model that reads the JSON "result" object into a SecurityResult, extending BaseResponse.
 */
package com.zaldedex.module.network.features.security

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class SecurityResponse(
    @SerializedName("result")
    val result: SecurityResult
) : BaseResponse()
