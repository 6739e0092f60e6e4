package com.zaldedex.module.network.features.productdetails.model

import serialization.JsonKey
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * All fields default to null, so callers must handle any being absent.
 */
data class BrandInfoDTO(
    @JsonKey("brandImageUrl")
    val imageUrl: String? = null,
    @JsonKey("brandName")
    val name: String? = null,
    @JsonKey("brandListingLink")
    val link: NavLinkDTO? = null
)
