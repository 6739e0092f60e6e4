/*
 * Wraps the Apple credentials read from the JSON key android, which stays null when that key is
 * absent.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class AppleConfigResult(
    @SerializedName("android")
    val android: AppleCredentialsConfigResult? = null,
)
