/*
 * Gson model for one tab: an optional header name and its content as an HTML string.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
data class TabContentDTO(
    @SerializedName("headerName")
    val name: String? = null,
    @SerializedName("htmlContent")
    val content: String
)
