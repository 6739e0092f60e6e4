/*
 * Maps the JSON key "authToken" onto authTokenResult, a nullable AuthDataResponse.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class RefreshTokenResult(@SerializedName(value = "authToken") val authTokenResult: AuthDataResponse?)
