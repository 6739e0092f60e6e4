/*
 * Carries the Zip Pay setup values: public key, client secret, merchant ID and merchant name. Gson
 * fills them, and each defaults to an empty string.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class ZipPayResult(
    @SerializedName("publicKey")
    val publicKey: String = "",
    @SerializedName("clientSecret")
    val clientSecret: String = "",
    @SerializedName("merchantID")
    val merchantID: String = "",
    @SerializedName("merchantName")
    val merchantName: String = ""
)
