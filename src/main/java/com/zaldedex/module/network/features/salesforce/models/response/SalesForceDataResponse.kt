/*
 * Gson wrapper whose result key carries the SalesForceResponse ids, extending BaseResponse.
 */
package com.zaldedex.module.network.features.salesforce.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class SalesForceDataResponse(
    @SerializedName("result") val result: SalesForceResponse
) : BaseResponse()
