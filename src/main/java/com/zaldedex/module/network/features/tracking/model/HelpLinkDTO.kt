/*
 * A titled help link whose target is a NavLinkDTO; both parts are nullable and default to null.
 */
package com.zaldedex.module.network.features.tracking.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class HelpLinkDTO(
    @SerializedName("title") val title: String? = null,
    @SerializedName("navLink") val navLink: NavLinkDTO? = null
)
