/*
 * Holds a buy-now-pay-later provider's logo URL, provider string, navigation link and optional
 * minimum and maximum amounts, as parsed from JSON by Gson.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import java.math.BigDecimal

/**
 * The two amounts are BigDecimal so they keep exact decimal values, and either may be null, while
 * the logo URL, link and provider are declared non-null.
 */
data class BuyNowPayLaterDTO(
    @SerializedName("logoImageUrl")
    val imageUrl: String,
    @SerializedName("minimumAmount")
    val minimumAmount: BigDecimal?,
    @SerializedName("maximumAmount")
    val maximumAmount: BigDecimal?,
    @SerializedName("navLink")
    val navLink: NavLinkDTO,
    @SerializedName("provider")
    val provider: String
)
