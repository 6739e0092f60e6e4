/*
 * Models a shared Gson response envelope; only errors is public, and since every parameter has a
 * default, absent fields fall back to empty values, false or 500.
 */
package com.zaldedex.module.network.base.response

import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @SerializedName("statusCode")
    private val statusCode: String = "",
    @SerializedName("statusCodeMessage")
    private val statusCodeMessage: String = "",
    @SerializedName("errors") val errors: List<ErrorResponseDetails> = emptyList(),
    @SerializedName("success") private val success: Boolean = false,
    @SerializedName("message") private val message: String = "",
    @SerializedName("http_status") private val http_status: Int = 500
)
