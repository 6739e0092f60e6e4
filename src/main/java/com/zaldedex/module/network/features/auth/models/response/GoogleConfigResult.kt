/*
 * Google settings split per platform under "android" and "ios", each a GoogleConfigDataResult that
 * defaults to null.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class GoogleConfigResult(
    @SerializedName("android")
    val android: GoogleConfigDataResult? = null,
    @SerializedName("ios")
    val ios: GoogleConfigDataResult? = null,
)
