/*
 * Holds an alert's text and its type string, read by Gson from alertMessageType.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName

data class AlertMessageResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("alertMessageType")
    val type: String
)
