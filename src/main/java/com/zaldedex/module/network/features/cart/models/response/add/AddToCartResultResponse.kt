/*
 * Gson model of an add-to-cart outcome: a success flag, an item count, and a cart ID and error
 * message that may be null.
 */
package com.zaldedex.module.network.features.cart.models.response.add

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse

/**
 * The JSON key errorMessage fills the property named error.
 */
data class AddToCartResultResponse(
    @SerializedName("cartID")
    val cartID: String?,

    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,

    @SerializedName("itemCount")
    val itemCount: Int,

    @SerializedName("errorMessage")
    val error: MessageResponse?
)
