/*
 * Holds an optional display text and an optional navigation link, both read by Gson from JSON.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class AcknowledgementResponse(
    @SerializedName("displayText")
    val txt: String?,
    @SerializedName("navLink")
    val navLink: NavLinkDTO?,
)
