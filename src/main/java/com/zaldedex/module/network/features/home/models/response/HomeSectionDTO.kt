/*
 * Wraps a home section response whose "result" key is a nullable list of deal items, so a missing
 * list differs from an empty one.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.google.gson.annotations.SerializedName

data class HomeSectionDTO(
    @SerializedName("result")
    val result: List<ListingDealItemDTO>?
) : BaseResponse()
