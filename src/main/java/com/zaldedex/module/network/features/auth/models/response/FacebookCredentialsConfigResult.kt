/*
 * Facebook client ID and secret, each falling back to an empty string when constructed without it.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class FacebookCredentialsConfigResult(
    @SerializedName("clientID")
    val clientID: String = "",
    @SerializedName("clientSecret")
    val clientSecret: String = "",
)
