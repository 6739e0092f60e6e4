/*
 * Gson model of a buy-now outcome, shaped like the add-to-cart result but with a non-null cart ID
 * and an extra isBuyNowCart flag.
 */
package com.zaldedex.module.network.features.cart.models.response.buy_now

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse

/**
 * The JSON key errorMessage fills the property named error.
 */
data class BuyNowResultResponse(
    @SerializedName("cartID")
    val cartID: String,

    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,

    @SerializedName("isBuyNowCart")
    val isBuyNowCart: Boolean,

    @SerializedName("itemCount")
    val itemCount: Int,

    @SerializedName("errorMessage")
    val error: MessageResponse?
)
