/*
 * Response body that adds a "result" object, holding the room list, to whatever BaseResponse
 * declares.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.rooms

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class GetSoltaVelDTO(
    @SerializedName("result")
    val result: GetSoltaVelResultDTO
) : BaseResponse()
