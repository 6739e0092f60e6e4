/*
 * Describes one purchasable variant of a product: its stock figures, whether it is selected, up to
 * three options, labels, pricing and an image URL. Gson fills the fields through the
 * SerializedName keys. Unlike the other models here, it is not Parcelable.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.zaldedex.module.domain.features.common.DisplayLabel
import com.google.gson.annotations.SerializedName

/**
 * availableStock has no SerializedName, so Gson matches it by its property name; being private, it
 * cannot be read from outside the class.
 */
data class Variant(
    @SerializedName("variantID")
    val id: Int,
    @SerializedName("stockLevel")
    val stockLevel: Int,
    @SerializedName("inStock")
    val inStock: Boolean,
    private val availableStock: Int? = 0,
    @SerializedName("isSelected")
    val isSelected: Boolean,

    @SerializedName("option1")
    val option1: Option? = null,

    @SerializedName("option2")
    val option2: Option? = null,

    @SerializedName("option3")
    val option3: Option? = null,

    @SerializedName("labels")
    val displayLabels: List<DisplayLabel>? = null,

    @SerializedName("pricing")
    val pricing: DealPrice,

    @SerializedName("imageUrl")
    val imageUrl: String
) {}
