/*
 * Wraps a PaypalPaymentDataResponse under the JSON key "result", on top of BaseResponse.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class PaypalPaymentResponse(
    @SerializedName("result")
    val result: PaypalPaymentDataResponse
) : BaseResponse()
