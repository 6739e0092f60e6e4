/*
 * Describes one sub-banner inside a home-page banner, with its text, a mobile and a default image
 * path, its ordering and its navigation link.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

/**
 * Only displayText, description and the two promotional-event fields are nullable; navLink, the
 * image paths and createdDate are required, and both dates stay unparsed strings.
 */
data class SubBannerResponse(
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
    val navLink: NavLinkDTO,
)
