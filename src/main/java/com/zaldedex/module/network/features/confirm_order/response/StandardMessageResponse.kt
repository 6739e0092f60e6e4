/*
 * Gson model of a standard error message with optional details and a list of arguments.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
data class StandardMessageResponse(
    @SerializedName("errorMessage") val message: String,
    @SerializedName("errorDetails") val errorDetails: String?,
    @SerializedName("args") val args: List<ArgumentResponse>,
)
