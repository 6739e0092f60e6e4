/*
 * Wraps PersonalDetailsResult under the "result" key, extending the shared BaseResponse like the
 * other responses here.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class PersonalDetailsResponse(
        @SerializedName("result") val result: PersonalDetailsResult
) : BaseResponse()
