/*
 * Gson-mapped breadcrumb read from JSON keys link and url; url may be null.
 */
package com.zaldedex.module.domain.features.cart

import com.google.gson.annotations.SerializedName
data class Breadcrumb(
    @SerializedName("link") val link: String,
    @SerializedName("url") val url: String?
)
