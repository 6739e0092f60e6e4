/*
 * Wraps the home page payload: Gson reads the "result" key into one HomePageContentResultDTO next
 * to the BaseResponse fields.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class HomePageContentDTO(
    @SerializedName("result")
    val result: HomePageContentResultDTO
) : BaseResponse()
