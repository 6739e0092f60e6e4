/*
 * Gson model of an add-to-cart reply, holding its outcome under the JSON key "result".
 */
package com.zaldedex.module.network.features.cart.models.response.add

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class AddToCartDataResponse(
    @SerializedName("result")
    val result: AddToCartResultResponse
) : BaseResponse()
