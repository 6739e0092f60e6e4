/*
 * Gson model of an unlink outcome: a success flag and an optional error string.
 */
package com.zaldedex.module.network.features.edr

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class EDRUnlinkResult(
    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,
    @SerializedName("error")
    val error: String?
) : BaseResponse()
