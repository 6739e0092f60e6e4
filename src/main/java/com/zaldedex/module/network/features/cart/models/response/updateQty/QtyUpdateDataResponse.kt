/*
 * Wraps the reply to a quantity change, reading its payload from the JSON key result and extending
 * BaseResponse.
 */
package com.zaldedex.module.network.features.cart.models.response.updateQty

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class QtyUpdateDataResponse(
    @SerializedName("result")
    val result: QtyUpdateResultResponse
): BaseResponse()
