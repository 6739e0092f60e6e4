/*
 * Response for one home section: a nullable list of deal items under the "result" key, alongside
 * whatever BaseResponse carries.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.google.gson.annotations.SerializedName

data class HomeSectionResponse(
    @SerializedName("result")
    val result: List<ListingDealItemDTO>?,
) : BaseResponse()
