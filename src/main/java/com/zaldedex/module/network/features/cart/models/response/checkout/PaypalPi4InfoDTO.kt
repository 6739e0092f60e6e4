/*
 * Gson fills this from JSON with whether PayPal Pi4 applies, plus an optional error message.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PaypalPi4InfoDTO(
    @SerializedName("flagIsPaypalPi4Eligible")
    val isEligible: Boolean,
    @SerializedName("errorMessage")
    val errorMessage: String?
)
