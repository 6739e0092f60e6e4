/*
 * Groups a listing's save label, primary and secondary prices and roundel info, parsed from JSON
 * by Gson.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing JSON key leaves that field null.
 */
data class ListingItemPriceDTO(
    @SerializedName("saveLabelText")
    val saveLabelText: String? = null,

    @SerializedName("primaryPricingItem")
    val primaryPricingItem: PricingItemDTO? = null,

    @SerializedName("secondaryPricingItem")
    val secondaryPricingItem: PricingItemDTO? = null,

    @SerializedName("edrRoundelInfo")
    val edrRoundelInfoDTO: EdrRoundelInfoDTO? = null,
)
