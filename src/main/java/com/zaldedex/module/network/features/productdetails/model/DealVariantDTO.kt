/*
 * Maps one deal variant: its stock, selection state, up to three options, labels, an image URL and
 * a DealPriceDTO of its own.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.zaldedex.module.network.features.common.model.DisplayLabelDTO
import com.google.gson.annotations.SerializedName

/**
 * These defaults apply only when built in Kotlin; Gson, lacking a no-arg constructor, leaves
 * missing fields null, false or 0 by type.
 */
data class DealVariantDTO(
    @SerializedName("variantID")
    val id: Int,
    @SerializedName("stockLevel")
    val stockLevel: Int,
    @SerializedName("inStock")
    val inStock: Boolean,
    @SerializedName("isSelected")
    val isSelected: Boolean,
    @SerializedName("availableStock")
    val availableStock: Int? = 0,
    @SerializedName("option1")
    val option1: OptionDTO? = null,
    @SerializedName("option2")
    val option2: OptionDTO? = null,
    @SerializedName("option3")
    val option3: OptionDTO? = null,
    @SerializedName("labels")
    val displayLabels: List<DisplayLabelDTO>? = null,
    @SerializedName("pricing")
    val pricing: DealPriceDTO,
    @SerializedName("imageUrl")
    val imageUrl: String
)
