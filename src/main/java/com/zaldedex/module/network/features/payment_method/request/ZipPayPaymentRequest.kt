/*
 * Request body for a ZipPay payment on a receipt, optionally applying credit.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

data class ZipPayPaymentRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean,
    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double
)
