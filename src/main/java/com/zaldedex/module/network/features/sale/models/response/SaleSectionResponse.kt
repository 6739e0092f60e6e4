/*
 * Gson model for a sale section response, holding the deal items from the result key as a nullable
 * list.
 */
package com.zaldedex.module.network.features.sale.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO

data class SaleSectionResponse(
    @SerializedName("result")
    val result: List<ListingDealItemDTO>?
) : BaseResponse()
