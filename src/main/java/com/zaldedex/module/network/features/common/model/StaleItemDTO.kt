/*
 * Gson model for an item's title and link; the JSON key "itemLink" maps to navLink, and both
 * fields are nullable.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class StaleItemDTO(
    @SerializedName("itemTitle")
    val itemTitle: String?,
    @SerializedName("itemLink")
    val navLink: NavLinkDTO?
)
