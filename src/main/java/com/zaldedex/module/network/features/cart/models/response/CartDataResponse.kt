/*
 * Wraps the cart payload under the JSON key result, extending BaseResponse with it.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class CartDataResponse(
    @SerializedName("result")
    val result: CartResultResponse
) : BaseResponse()
