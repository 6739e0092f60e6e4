/*
 * Holds a logo image URL, the home-page banners and an optional acknowledgement.
 */
package com.zaldedex.module.network.features.home.models.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "countryAcknowledgement" is read into the property acknowledgement.
 */
data class HomeResult(
    @SerializedName("myDealLogoImageUrl")
    val myDealLogoImageUrl: String,
    @SerializedName("homePageBanners")
    val homePageBanners: List<HomePageBannerResponse>,
    @SerializedName("countryAcknowledgement")
    val acknowledgement: AcknowledgementResponse?,
)
