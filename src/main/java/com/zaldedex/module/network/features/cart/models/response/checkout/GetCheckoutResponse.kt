/*
 * Wraps a CheckoutDTO under the JSON key result and extends BaseResponse.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class GetCheckoutResponse(
    @SerializedName("result")
    val result: CheckoutDTO
) : BaseResponse()
