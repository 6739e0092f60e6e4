/*
 * Wraps a create-order reply: the BaseResponse fields plus the order data read from the result
 * key.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class CreateOrderResponse(
    @SerializedName("result")
    val result: CreateOrderDataResponse
) : BaseResponse()
