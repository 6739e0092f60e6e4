/*
 * Response model for a sign-out call, which Gson fills from JSON.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON null for isSuccess leaves it null rather than false, and
 * authToken holds a nested token set.
 */
data class AccountSignOutResultResponse(
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = false,
    @SerializedName("authToken")
    val authToken: AuthResponse? = null,
    @SerializedName("algoliaUserToken")
    val algoliaUserToken: String? = null,
)
