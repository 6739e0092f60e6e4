/*
 * Response models that Gson fills by the @SerializedName keys. Where a class has no no-argument
 * constructor, Gson skips the constructor, so a key missing from the JSON leaves the JVM default,
 * null or false.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

/** Results of the native sign-in calls; each comes under "result" of a MyDealResponse. */
data class LoginResult(
    @SerializedName("authToken") val authToken: AuthDataResponse?,
)

data class RegisterResult(
    @SerializedName("authToken") val authToken: AuthDataResponse?,
    @SerializedName("isNewAccount") val isNewAccount: Boolean = false,
)

data class CheckEmailResult(
    @SerializedName("accountType") val accountType: String?,
    @SerializedName("googleAccountName") val googleAccountName: String?,
    @SerializedName("googleIdToken") val googleIdToken: String?,
)

data class ForgotPasswordResult(
    @SerializedName("isSent") val isSent: Boolean = false,
    @SerializedName("message") val message: String?,
)

data class VerifyEmailResult(
    @SerializedName("isVerified") val isVerified: Boolean = false,
    @SerializedName("message") val message: String?,
)

/**
 * Its only property has a default, so Kotlin gives this class a no-argument constructor that Gson
 * can call.
 */
data class ResendEmailResult(
    @SerializedName("isSent") val isSent: Boolean = false,
)
