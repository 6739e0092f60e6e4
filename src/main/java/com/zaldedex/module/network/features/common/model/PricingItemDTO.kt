/*
 * Pairs a price type label with an exact BigDecimal amount parsed from JSON.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PricingItemDTO(
    @SerializedName("priceType")
    val priceType: String,

    @SerializedName("price")
    val price: BigDecimal
)
