package com.zaldedex.module.network.features.productdetails.model

import serialization.JsonKey
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import java.math.BigDecimal

/**
 * Logo, link and provider are required; either amount bound may be null and has no default.
 */
data class BuyNowPayLaterDTO(
    @JsonKey("logoImageUrl")
    val imageUrl: String,
    @JsonKey("minimumAmount")
    val minimumAmount: BigDecimal?,
    @JsonKey("maximumAmount")
    val maximumAmount: BigDecimal?,
    @JsonKey("navLink")
    val navLink: NavLinkDTO,
    @JsonKey("provider")
    val provider: String
)
