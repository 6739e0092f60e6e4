/*
 * Holds the parsed home page body, with a logo URL, the list of banners, and an optional
 * acknowledgement read from the "countryAcknowledgement" key.
 */
package com.zaldedex.module.network.features.home.models.response

import com.google.gson.annotations.SerializedName

data class HomePageContentResultDTO(
    @SerializedName("myDealLogoImageUrl")
    val myDealLogoImageUrl: String,

    @SerializedName("homePageBanners")
    val homePageBanners: List<HomePageBannerDTO>,

    @SerializedName("countryAcknowledgement")
    val acknowledgement: AcknowledgementDTO?
)
