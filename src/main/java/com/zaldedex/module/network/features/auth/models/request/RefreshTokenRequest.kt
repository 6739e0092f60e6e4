/*
 * Request body for a token refresh, in which audience may be null while refreshToken and
 * clientType must be non-null strings.
 */
package com.zaldedex.module.network.features.auth.models.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("audience")
    val audience: String?,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("clientType")
    val clientType: String,
)
