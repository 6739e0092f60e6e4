/*
 * Wraps a WPayNewCardDataResponse under the JSON key "result", on top of BaseResponse.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class WPayNewCardResponse(
    @SerializedName("result")
    val result: WPayNewCardDataResponse
) : BaseResponse()
