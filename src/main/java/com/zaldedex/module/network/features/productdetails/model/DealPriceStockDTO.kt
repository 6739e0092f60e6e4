/*
 * Maps a deal's stock and pricing response: stock counts, a variant flag, countdown time, variants
 * with their options, a DealPriceDTO, tracking info, labels and availability status.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.zaldedex.module.network.features.common.model.DisplayLabelDTO
import com.zaldedex.module.network.features.common.model.SfmcTrackingInfoDTO
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key dealID into dealId; with no no-arg constructor, the availableStock
 * default of 0 is not applied to parsed data.
 */
data class DealPriceStockDTO(
    @SerializedName("dealID")
    val dealId: Long,
    @SerializedName("stockLevel")
    val stockLevel: Int,
    @SerializedName("availableStock")
    val availableStock: Int? = 0,
    @SerializedName("flagIsVariant")
    val hasVariant: Boolean,
    @SerializedName("countDownTime")
    val countDownTime: String?,
    @SerializedName("variants")
    val variants: List<DealVariantDTO>,
    @SerializedName("variantOptions")
    val variantOptions: List<VariantOptionDTO>,
    @SerializedName("pricing")
    val pricing: DealPriceDTO,
    @SerializedName("sfmcTrackingEventInfo")
    val sfmcTrackingInfo: SfmcTrackingInfoDTO,
    @SerializedName("labels")
    val displayLabels: List<DisplayLabelDTO>?,
    @SerializedName("availabilityStatus")
    val availabilityStatus: String?
)
