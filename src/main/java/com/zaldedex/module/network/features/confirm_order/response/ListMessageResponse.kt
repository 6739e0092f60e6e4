/*
 * Describes an error shown as a list: its message, list type, items and linked arguments.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
/**
 * The JSON key "errorMessage" maps to the property named message.
 */
data class ListMessageResponse(
    @SerializedName("errorMessage")
    val message: String,
    @SerializedName("listType")
    val listType: String,
    @SerializedName("listItems")
    val listItems: List<String>,
    @SerializedName("args")
    val args: List<ArgumentResponse>,
)
