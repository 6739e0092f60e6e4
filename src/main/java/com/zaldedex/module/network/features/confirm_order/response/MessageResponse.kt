/*
 * Gson model with nullable standard and list message parts, so either may be absent from the JSON.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
data class MessageResponse(
    @SerializedName("standard") val standardMsg: StandardMessageResponse?,
    @SerializedName("list") val listMsg: ListMessageResponse?,
)
