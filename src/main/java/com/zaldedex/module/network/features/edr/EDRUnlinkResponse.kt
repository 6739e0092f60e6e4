/*
 * Gson wrapper that holds an optional EDRUnlinkResult from the result key.
 */
package com.zaldedex.module.network.features.edr

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class EDRUnlinkResponse(
    @SerializedName("result")
    val result: EDRUnlinkResult?
) : BaseResponse()
