/*
 * Holds the result of a payment made with an existing PayPal method, decoded by Gson from the JSON
 * keys named in each @SerializedName.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
/**
 * The Kotlin names differ from the keys, so renaming a property is safe but each key string must
 * match the server exactly.
 */
data class ExistingPaypalPaymentDataResponse(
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
