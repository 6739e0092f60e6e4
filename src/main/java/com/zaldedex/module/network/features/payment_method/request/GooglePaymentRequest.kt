/*
 * Request body for paying a receipt with a Google Pay token, optionally applying credit; Gson
 * writes the annotated keys.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

data class GooglePaymentRequest(
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean,
    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double,
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("GooglePayToken")
    val googlePayToken: String
)
