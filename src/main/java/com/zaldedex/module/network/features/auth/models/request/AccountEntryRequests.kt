/*
 * Request bodies for the account entry calls, which Gson serialises under the @SerializedName
 * keys, so renaming a Kotlin property leaves the JSON key unchanged.
 */
package com.zaldedex.module.network.features.auth.models.request

import com.google.gson.annotations.SerializedName

/** Bodies of the native sign-in calls (api/account/...). */
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("code2FA") val code2FA: String?,
)

data class CheckEmailRequest(@SerializedName("email") val email: String)

/**
 * confirmEmail is sent as its own field beside email, and nothing here checks that the two match.
 */
data class RegisterRequest(
    @SerializedName("email") val email: String,
    @SerializedName("confirmEmail") val confirmEmail: String,
    @SerializedName("password") val password: String,
)

data class ForgotPasswordRequest(@SerializedName("email") val email: String)

data class VerifyEmailRequest(
    @SerializedName("email") val email: String,
    @SerializedName("customerId") val customerId: String,
)

data class ResendEmailRequest(@SerializedName("customerId") val customerId: String)
