/*
 * Holds a brand's image URL, name and listing link as parsed from JSON, with @SerializedName
 * mapping the brand-prefixed JSON keys to shorter property names.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Every property is nullable and defaults to null, so a BrandInfoDTO can be built with any of them
 * left out.
 */
data class BrandInfoDTO(
    @SerializedName("brandImageUrl")
    val imageUrl: String? = null,
    @SerializedName("brandName")
    val name: String? = null,
    @SerializedName("brandListingLink")
    val link: NavLinkDTO? = null
)
