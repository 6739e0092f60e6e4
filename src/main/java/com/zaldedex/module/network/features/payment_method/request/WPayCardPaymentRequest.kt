/*
 * Request body for paying a receipt through a WPay checkout session, with options to save the card
 * and to apply credit.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

data class WPayCardPaymentRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("SaveCardForFutureTransaction")
    val saveCard: Boolean,
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean,
    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double,
    @SerializedName("WPayCheckoutSessionId")
    val wpayCheckoutSessionId: String
)
