/*
 * Generic Gson envelope whose JSON result field becomes data, carried beside errors; the status
 * code and message stay private.
 */
package com.zaldedex.module.network.base.response

import com.google.gson.annotations.SerializedName

data class MyDealResponse<T>(
    @SerializedName("errors")
    val errors: List<ErrorResponseDetails>,
    @SerializedName("result")
    val data: T,
    @SerializedName("statusCode")
    private val statusCode: String,
    @SerializedName("statusMessage")
    private val statusMessage: String
)
