/*
 * Gson model for one named variant option: its display order and the list of option values, each
 * with its stock flag.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
data class VariantOptionDTO(
    @SerializedName("optionName")
    val name: String,
    @SerializedName("displayOrder")
    val displayOrder: Int,
    @SerializedName("optionValues")
    val options: List<OptionDTO>
)
