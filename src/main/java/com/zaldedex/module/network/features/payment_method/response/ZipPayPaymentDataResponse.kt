/*
 * Holds the outcome of a ZipPay payment as parsed by Gson; unlike the saved-card data it has no
 * buyer-approval flag, and only the approval URL and error message are nullable.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName

data class ZipPayPaymentDataResponse(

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
    val errorMsg: String?,
)
