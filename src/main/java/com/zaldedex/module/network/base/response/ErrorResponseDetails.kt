package com.zaldedex.module.network.base.response

import com.google.gson.annotations.SerializedName

data class ErrorResponseDetails(
    @SerializedName("message")
    val message: String
)
