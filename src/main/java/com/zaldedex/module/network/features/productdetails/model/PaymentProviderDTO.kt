/*
 * Gson model pairing a payment provider string with a flag saying whether that provider is
 * enabled.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
data class PaymentProviderDTO(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("enabled")
    val enabled: Boolean
)
