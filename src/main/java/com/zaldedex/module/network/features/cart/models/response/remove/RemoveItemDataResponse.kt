/*
 * Wraps the reply to removing a cart item, reading its payload from the JSON key result and
 * extending BaseResponse.
 */
package com.zaldedex.module.network.features.cart.models.response.remove

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class RemoveItemDataResponse(
    @SerializedName("result")
    val result: RemoveItemResultResponse
): BaseResponse()
