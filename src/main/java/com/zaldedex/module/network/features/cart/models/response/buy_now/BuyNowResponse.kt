/*
 * Gson model of a buy-now reply, holding its outcome under the JSON key "result".
 */
package com.zaldedex.module.network.features.cart.models.response.buy_now

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class BuyNowResponse(
    @SerializedName("result")
    val result: BuyNowResultResponse
) : BaseResponse()
