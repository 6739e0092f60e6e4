/*
 * Holds the result of a PayPal payment request as Gson decodes it, adding a nullable approvalUrl
 * to the fields of the existing-PayPal result.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
/**
 * Only approvalUrl and errorMsg may be null; callers must handle either being absent.
 */
data class PaypalPaymentDataResponse(
    @SerializedName("approvalUrl")
    val approvalUrl: String?,

    @SerializedName("paymentRecieptID")
    val receiptId: Long,

    @SerializedName("isSucess")
    val isSuccess: Boolean,

    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,

    @SerializedName("isFailedInsufficientCredit")
    val insufficientCredit: Boolean,

    @SerializedName("isProcessedAlready")
    val isProcessedAlready: Boolean,

    @SerializedName("errorMessage")
    val errorMsg: String?
)
