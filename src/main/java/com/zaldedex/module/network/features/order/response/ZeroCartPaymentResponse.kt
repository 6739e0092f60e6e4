/*
 * Holds two Gson-read flags under shorter property names, so isSuccess reads
 * isZeroCartPaymentSuccess.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName

data class ZeroCartPaymentResponse(
    @SerializedName("isZeroCartPaymentSuccess")
    val isSuccess: Boolean,
    @SerializedName("isFailedInsufficientCredit")
    val insufficientCredit: Boolean,
)
