/*
 * Wraps the room-listing payload under the JSON key "result" and inherits the shared response
 * fields from BaseResponse.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class GetSoltaVelSectionsDTO(
    @SerializedName("result")
    val result: GetSoltaVelSectionsResultDTO
) : BaseResponse()
