/*
 * Holds the merchant ID and API key read from the afterPayConfig section of the settings result.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class AfterPayConfigResult(
    @SerializedName("merchantID")
    val merchantID: String = "",
    @SerializedName("apiKey")
    val apiKey: String = "",
)
