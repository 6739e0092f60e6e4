/*
 * Describes a link target read from JSON by Gson, mapping linkType and linkID onto type and id;
 * Serializable lets it be passed whole.
 */
package com.zaldedex.module.domain.features.productdetails.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class Link(
    @SerializedName("linkType")
    val type: LinkType,
    @SerializedName("linkID")
    val id: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("filter")
    val filter: String?
) : Serializable
