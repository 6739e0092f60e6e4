/*
 * Security outcome in which every field has a default, so a missing key leaves an empty error and
 * step-up authentication off.
 */
package com.zaldedex.module.network.features.security

import com.google.gson.annotations.SerializedName

data class SecurityResult(
    @SerializedName("error")
    val error: String? = "",
    @SerializedName("requiresStepUpAuthentication")
    val requiresStepUpAuthentication: Boolean = false
)
