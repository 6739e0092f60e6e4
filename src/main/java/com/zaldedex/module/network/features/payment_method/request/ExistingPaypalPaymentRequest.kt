/*
 * Request body for paying a receipt with a stored PayPal agreement; Gson writes each field under
 * its capitalized annotated key.
 */
package com.zaldedex.module.network.features.payment_method.request

import com.google.gson.annotations.SerializedName

data class ExistingPaypalPaymentRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,
    @SerializedName("CustomerPaypalAgreementID")
    val agreementID: Long,
    @SerializedName("IsApplyCredit")
    val isApplyCredit: Boolean
)
