/*
 * Facebook settings holding only credentials, which stay null when the "credentials" key is
 * absent.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class FacebookConfigResult(
    @SerializedName("credentials")
    val credentials: FacebookCredentialsConfigResult? = null,
)
