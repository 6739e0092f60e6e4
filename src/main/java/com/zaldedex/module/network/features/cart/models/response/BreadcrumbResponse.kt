/*
 * Gson model of one breadcrumb entry: a required link and a nullable url.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName

data class BreadcrumbResponse(
    @SerializedName("link")
    val link: String,
    @SerializedName("url")
    val url: String?
)
