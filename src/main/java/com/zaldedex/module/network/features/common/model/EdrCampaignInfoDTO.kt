/*
 * Gson model of one entry in the EdrInfoDTO campaigns list. Every field is nullable, and the JSON
 * navLink value is held as navLinkDTO.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class EdrCampaignInfoDTO(
    @SerializedName("displayText")
    val displayText: String?,
    @SerializedName("navLink")
    val navLinkDTO: NavLinkDTO?,
    @SerializedName("campaignURL")
    val campaignURL: String?,
    @SerializedName("offerID")
    val offerID: Long?
)
