/*
 * Gson model for a tracking payload; only the JSON key "q" maps to a differently named property,
 * query.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class SfmcTrackingInfoDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("q")
    val query: String?
)
