/*
 * Gson model for one option value: the name read from "optionValueName" and whether it is in
 * stock.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
data class OptionDTO(
    @SerializedName("optionValueName")
    val name: String,
    @SerializedName("inStock")
    val inStock: Boolean
)
