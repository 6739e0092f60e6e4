/*
 * Describes one sub-banner nested in HomePageBannerDTO, with its id, texts, mobile and standard
 * image paths, sort order, dates, promotional event fields and navigation link.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

/**
 * Only the two texts and the promotional event id and end date are declared nullable. Both image
 * paths, both dates and navLink are non-null types.
 */
data class SubBannerDTO(
    @SerializedName("subBannerID")
    val subBannerID: Long,

    @SerializedName("displayText")
    val displayText: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("mobileImagePath")
    val mobileImagePath: String,

    @SerializedName("imagePath")
    val imagePath: String,

    @SerializedName("sortOrder")
    val sortOrder: Int,

    @SerializedName("createdDate")
    val createdDate: String,

    @SerializedName("promotionalEventID")
    val promotionalEventID: Int?,

    @SerializedName("promotionalEventEndDate")
    val promotionalEventEndDate: String?,

    @SerializedName("navLink")
    val navLink: NavLinkDTO
)
