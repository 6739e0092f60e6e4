/*
 * Maps a titled information tab holding TabContentDTO entries and an integer display order.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName

data class InformationTabDTO(
    @SerializedName("tabTitle")
    val title: String,
    @SerializedName("tabContents")
    val contents: List<TabContentDTO>,
    @SerializedName("displayOrder")
    val displayOrder: Int
)
