/*
 * Holds the home response's acknowledgement; Gson fills txt from the "displayText" key, and both
 * fields are nullable.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class AcknowledgementDTO(
    @SerializedName("displayText")
    val txt: String?,
    @SerializedName("navLink")
    val navLink: NavLinkDTO?
)
