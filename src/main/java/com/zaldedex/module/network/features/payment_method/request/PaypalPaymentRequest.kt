/*
 * Request body for a PayPal payment on a receipt, with credit-application fields and an
 * isPayPalPi4 flag.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

/**
 * The isPayPalPi4 key starts lowercase, unlike the other keys in this body.
 */
data class PaypalPaymentRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean,
    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double,
    @SerializedName("isPayPalPi4")
    val isPayPalPi4: Boolean
)
