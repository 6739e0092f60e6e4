/*
 * Token set that is nested as authToken inside the sign-out result.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

/**
 * Mirrors the first four fields of AuthDataResponse but lacks expires_in, issued, idToken and the
 * BaseResponse parent.
 */
data class AuthResponse(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String? = "",
    @SerializedName("refresh_token")
    val refreshToken: String? = "",
    @SerializedName(".expires")
    val expiresIn: String? = "",
)
