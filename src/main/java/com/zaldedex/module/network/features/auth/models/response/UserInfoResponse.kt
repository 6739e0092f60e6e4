/*
 * Gson maps the JSON "result" object into UserInfoResult; any other response fields come from
 * BaseResponse.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class UserInfoResponse(
    @SerializedName("result")
    val result: UserInfoResult
) : BaseResponse()
