/*
 * Details response that adds one result object, decoded from the JSON key result, to BaseResponse.
 */
package com.zaldedex.module.network.features.edr.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class EdrDetailsDTO(
    @SerializedName(value = "result")
    val result: EdrDetailsResultDTO,
) : BaseResponse()
