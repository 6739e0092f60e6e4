/*
 * Describes a navigation link read from JSON.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName

/**
 * Property id is read from JSON key linkID, and url, filter and payload default to null.
 */
data class NavLinkDTO(
    @SerializedName("linkType") val linkType: String,
    @SerializedName("linkID") val id: Int,
    @SerializedName("url") val url: String? = null,
    @SerializedName("filter") val filter: String? = null,
    @SerializedName("payload") val payload: String? = null
)
