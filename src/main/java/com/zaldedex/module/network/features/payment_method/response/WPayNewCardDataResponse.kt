/*
 * Holds the result of paying with a new WPay card, decoded by Gson, with buyer-approval fields
 * added to the usual outcome flags.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
/**
 * isBuyerApprovalRequired is Boolean?, so a missing key leaves it null rather than false; read it
 * together with the nullable approvalUrl.
 */
data class WPayNewCardDataResponse(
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
    val errorMsg: String?
)
