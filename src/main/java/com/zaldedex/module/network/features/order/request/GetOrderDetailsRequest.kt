/*
 * Holds the body sent to fetch order details for a payment receipt.
 */
package com.zaldedex.module.network.features.order.request

import com.google.gson.annotations.SerializedName

/**
 * Gson uses each key string exactly as written. The token may be null.
 */
data class GetOrderDetailsRequest(
    @SerializedName("PaymentRecieptID")
    val receiptId: Long,

    @SerializedName("HasInsufficientFunds")
    val insufficientFunds: Boolean,

    @SerializedName("algoliaUserToken")
    val algoliaUserToken: String?
)
