/*
 * Three string settings read from JSON, a logo URL, a Places API key and a site ID, each
 * defaulting to empty.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class MiscConfigResult(
    @SerializedName("myDealLogoUrl")
    val myDealLogoUrl: String = "",
    @SerializedName("googlePlacesApiKey")
    val googlePlacesApiKey: String = "",
    @SerializedName("forterSiteID")
    val forterSiteID: String = "",
)
