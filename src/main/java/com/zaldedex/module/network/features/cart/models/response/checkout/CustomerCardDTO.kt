/*
 * Describes one saved customer card; Gson maps the keys customerCardID and customerID to cardId
 * and customerId, read as Long, and an absent key still leaves a String null.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class CustomerCardDTO(
    @SerializedName("customerCardID")
    val cardId: Long,
    @SerializedName("customerID")
    val customerId: Long,
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("isDefaultCard")
    val isDefaultCard: Boolean,
    @SerializedName("cardImageUrl")
    val cardImageUrl: String,
    @SerializedName("cardPaymentProvider")
    val cardPaymentProvider: String
)
