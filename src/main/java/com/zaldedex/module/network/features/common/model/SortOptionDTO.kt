/*
 * Gson model for one sort choice; the JSON key "sortKey" lands in key, and all four fields are
 * declared non-null.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class SortOptionDTO(
    @SerializedName("sortKey")
    val key: String,
    @SerializedName("displayTitle")
    val displayTitle: String,
    @SerializedName("displayOrder")
    val displayOrder: Int,
    @SerializedName("selected")
    val selected: Boolean
)
