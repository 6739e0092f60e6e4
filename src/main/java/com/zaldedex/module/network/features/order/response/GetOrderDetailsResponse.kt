/*
 * Wraps an order-details reply: the BaseResponse fields plus the details read from the result key.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

class GetOrderDetailsResponse(
    @SerializedName("result")
    val result: GetOrderDetailsDataResponse
) : BaseResponse()
