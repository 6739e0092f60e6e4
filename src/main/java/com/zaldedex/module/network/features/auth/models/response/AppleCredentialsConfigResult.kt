/*
 * Client ID and secret nested under the android key of the Apple configuration, each defaulting to
 * an empty string.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class AppleCredentialsConfigResult(
    @SerializedName("clientID")
    val clientID: String = "",
    @SerializedName("clientSecret")
    val clientSecret: String = "",
)
