/*
 * Wraps the ZipPay payment data under the JSON key result, next to whatever fields BaseResponse
 * adds.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ZipPayPaymentResponse(
    @SerializedName("result")
    val result: ZipPayPaymentDataResponse
) : BaseResponse()
