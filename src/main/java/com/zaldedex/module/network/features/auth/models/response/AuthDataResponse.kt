/*
 * Token payload returned by an auth call, which extends BaseResponse so it also carries whatever
 * fields that base class declares.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Two expiry fields coexist: expiresIn maps the ".expires" string, while expires_in maps the
 * numeric "expires_in" value; accessToken is the only non-nullable field.
 */
data class AuthDataResponse(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String? = "",
    @SerializedName("refresh_token")
    val refreshToken: String? = "",
    @SerializedName(".expires")
    val expiresIn: String? = "",
    @SerializedName("expires_in")
    val expires_in: Int? = 0,
    @SerializedName(".issued")
    val issued: String? = "",
    @SerializedName("id_token")
    val idToken: String? = "",
) : BaseResponse()
