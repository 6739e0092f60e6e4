/*
 * Holds the outcome of a Google Pay payment as Gson decodes it from a flat JSON object, with no
 * "result" wrapper.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
/**
 * The receipt id is read as an Int here, not a Long as in the PayPal and WPay results.
 */
data class GooglePayProcessingResponse(
    @SerializedName("paymentRecieptID")
    val paymentReceiptId: Int,

    @SerializedName("isSucess")
    val isSuccess: Boolean,

    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,

    @SerializedName("isFailedInsufficientCredit")
    val isFailedInsufficientCredit: Boolean,

    @SerializedName("isProcessedAlready")
    val isProcessedAlready: Boolean,

    @SerializedName("errorMessage")
    val errorMsg: String?
)
