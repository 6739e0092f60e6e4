/*
 * Gson model of a display label: the JSON primaryText and secondaryText values are read into
 * labelText and the nullable secondaryLabelText.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class DisplayLabelDTO(
    @SerializedName("labelType")
    val labelType: String,
    @SerializedName("primaryText")
    val labelText: String,
    @SerializedName("secondaryText")
    val secondaryLabelText: String? = null
)
