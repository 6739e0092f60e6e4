/*
 * Gson-mapped stock and pricing snapshot for one deal, combining stock levels, variant lists, a
 * nested DealPrice, tracking info, labels and availability status.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.DisplayLabel
import com.google.gson.annotations.SerializedName

data class DealPriceStock(
    @SerializedName("dealID")
    val dealId: Long,
    @SerializedName("stockLevel")
    val stockLevel: Int,
    val availableStock: Int,
    @SerializedName("flagIsVariant")
    val hasVariant: Boolean,
    @SerializedName("countDownTime")
    val countDownTime: String?,
    @SerializedName("variants")
    val variants: List<Variant>,
    @SerializedName("variantOptions")
    val variantOptions: List<VariantOption>,
    @SerializedName("pricing")
    val pricing: DealPrice,
    @SerializedName("sfmcTrackingEventInfo")
    val sfmcTrackingInfo: SfmcTrackingInfo,
    @SerializedName("labels")
    val displayLabels: List<DisplayLabel>?,
    val availabilityStatus: AvailabilityStatus
)
