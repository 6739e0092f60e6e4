/*
 * Gson model for sale data: one SaleResult read from the result key, extending BaseResponse.
 */
package com.zaldedex.module.network.features.sale.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class SaleDataResponse(
    @SerializedName("result") val result: SaleResult
) : BaseResponse()
