/*
 * Maps a deal's price block from JSON: sale, recommended and previous prices, a save label, and
 * EDR data.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.zaldedex.module.network.features.common.model.EdrRoundelInfoDTO
import com.zaldedex.module.network.features.common.model.PricingItemDTO
import com.google.gson.annotations.SerializedName

/**
 * Because edrInfo has no default, there is no no-arg constructor, so Gson leaves absent fields
 * null instead of applying these defaults.
 */
data class DealPriceDTO(
    @SerializedName("salePrice")
    val salePrice: PricingItemDTO? = null,
    @SerializedName("rrp")
    val rrp: PricingItemDTO? = null,
    @SerializedName("wasPrice")
    val wasPrice: PricingItemDTO? = null,
    @SerializedName("saveLabelText")
    val saveLabelText: String? = null,
    @SerializedName("edrInfo")
    val edrInfo: EdrInfoDTO?,
    @SerializedName("edrRoundelInfo")
    val edrRoundelInfo: EdrRoundelInfoDTO? = null
)
