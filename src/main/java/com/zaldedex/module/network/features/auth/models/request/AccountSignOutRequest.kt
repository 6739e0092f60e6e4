/*
 * Request body for signing out, sending the refresh token under the key refreshToken.
 */
package com.zaldedex.module.network.features.auth.models.request

import com.google.gson.annotations.SerializedName

data class AccountSignOutRequest(
    @SerializedName("refreshToken")
    val refreshToken: String,
)
