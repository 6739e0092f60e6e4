/*
 * Top-level envelope for the config settings call, which places the result object inside a
 * BaseResponse.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the whole settings payload from the JSON key result.
 */
data class ConfigSettingsDataResponse(
    @SerializedName("result")
    val result: ConfigSettingsResult,
) : BaseResponse()
