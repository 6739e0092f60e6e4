/*
 * Gson model of a breadcrumb, in which only url is declared nullable.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class BreadcrumbDTO(
    @SerializedName("link") val link: String,
    @SerializedName("url") val url: String?
)
