/*
 * Wraps the saved-card payment data under the JSON key result, next to whatever fields
 * BaseResponse adds.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class WPaySavedCardResponse(

    @SerializedName("result")
    val result: WPaySavedCardDataResponse,
) : BaseResponse()
