/*
 * Holds the outcome of a saved-card payment as parsed by Gson, mapping each JSON key through
 * SerializedName to a Kotlin property, so the key strings must match the server's spelling
 * exactly.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName

data class WPaySavedCardDataResponse(
    @SerializedName("paymentRecieptID")
    val receiptId: Long,

    @SerializedName("isSucess")
    val isSuccess: Boolean,

    @SerializedName("isBuyerApprovalRequired")
    val isBuyerApprovalRequired: Boolean?,

    @SerializedName("approvalUrl")
    val approvalUrl: String?,

    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,

    @SerializedName("isFailedInsufficientCredit")
    val insufficientCredit: Boolean,

    @SerializedName("isProcessedAlready")
    val isProcessedAlready: Boolean,

    @SerializedName("errorMessage")
    val errorMsg: String?,
)
