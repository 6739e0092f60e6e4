/*
 * Holds the Gson-parsed reply to an AfterPay payment, pairing the approval URL with the receipt
 * ID, outcome flags and optional error message.
 */
package com.zaldedex.module.network.features.payment_method.models

import com.google.gson.annotations.SerializedName

/**
 * Several Kotlin property names differ from their JSON keys, so each mapping is set only by its
 * SerializedName annotation.
 */
data class AfterPayResponse(
    @SerializedName("approvalUrl")
    val url: String?,
    @SerializedName("paymentRecieptID")
    val paymentReceiptId: Long,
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
