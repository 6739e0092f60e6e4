package com.zaldedex.module.network.base.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of a response's "errors" list.
 */
data class ErrorResponseDetails(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String = ""
)
