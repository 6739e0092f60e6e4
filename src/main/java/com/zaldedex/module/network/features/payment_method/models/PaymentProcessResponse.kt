/*
 * Holds the Gson-parsed outcome of a payment attempt: the receipt ID, the success, cart-redirect,
 * insufficient-credit and already-processed flags, and an optional error message.
 */
package com.zaldedex.module.network.features.payment_method.models

import com.google.gson.annotations.SerializedName

/**
 * Uses the same JSON keys as AfterPayResponse but has no approval URL.
 */
data class PaymentProcessResponse(
    @SerializedName("paymentRecieptID")
    val paymentRecieptID: Long,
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
