/*
 * Gson model of one breadcrumb entry, with a required link and a nullable url.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName
data class BreadCrumbDTO(
    @SerializedName("link")
    val link: String,

    @SerializedName("url")
    val url: String?
)
