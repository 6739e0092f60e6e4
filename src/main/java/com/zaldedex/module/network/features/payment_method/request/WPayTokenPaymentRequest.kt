/*
 * Request body for paying a receipt with a customer's saved card, referenced by its ID, optionally
 * applying credit.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

data class WPayTokenPaymentRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("CustomerCardID")
    val customerCardId: Long,
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean,
    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double
)
