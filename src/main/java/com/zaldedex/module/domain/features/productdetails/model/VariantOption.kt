package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName

/**
 * Represents an option set with its possible values.
 */
data class VariantOption(
    @SerializedName("optionName")
    val name: String,
    @SerializedName("displayOrder")
    val displayOrder: Int,
    @SerializedName("optionValues")
    val options: List<Option>
)
