/*
 * Wraps the credit result under the JSON "result" key, next to the fields inherited from
 * BaseResponse.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class ApplyCreditDataResponse(
    @SerializedName("result")
    val result: ApplyCreditResponse,
) : BaseResponse()
