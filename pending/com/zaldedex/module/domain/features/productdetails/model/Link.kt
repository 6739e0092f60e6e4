package com.zaldedex.module.domain.features.productdetails.model

import java.io.Serializable
import unnamed.JsonFieldName

/**
 * Implements java.io.Serializable, so every property type, including LinkType, must stay
 * serializable.
 */
data class Link(
    @JsonFieldName("linkType")
    val type: LinkType,
    @JsonFieldName("linkID")
    val id: Int,
    @JsonFieldName("url")
    val url: String?,
    @JsonFieldName("filter")
    val filter: String?
) : Serializable
