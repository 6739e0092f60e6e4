/*
 * Gson wrapper that adds the remove-discount result, read from the result key, to the base
 * response fields.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class RemoveDiscountDataResponse(
    @SerializedName("result")
    val result: RemoveDiscountResponse,
) : BaseResponse()
