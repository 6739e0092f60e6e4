/*
 * Pairs a payment provider name with a flag saying whether it is enabled.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PaymentProviderDTO(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("enabled")
    val enabled: Boolean
)
