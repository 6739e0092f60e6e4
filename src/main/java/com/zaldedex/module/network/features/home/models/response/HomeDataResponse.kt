/*
 * Top-level home response: the JSON key "result" is read into a HomeResult, alongside whatever
 * BaseResponse carries.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class HomeDataResponse(
    @SerializedName("result")
    val result: HomeResult,
) : BaseResponse()
