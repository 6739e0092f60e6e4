/*
 * Wraps the freight protection result under the JSON key result, alongside whatever fields
 * BaseResponse declares.
 */
package com.zaldedex.module.network.features.cart.models.response.freight_protection

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class FreightProtectionResponse(
    @SerializedName("result")
    val result: FreightProtectionResultResponse
) : BaseResponse()
