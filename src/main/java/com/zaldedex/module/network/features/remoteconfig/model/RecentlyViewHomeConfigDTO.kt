/*
 * Remote config describing the type, placement, labels and deep link of a recently viewed block,
 * all as nullable strings.
 */
package com.zaldedex.module.network.features.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * The index is kept as a string, not a number, so it must be parsed before use as a position.
 */
data class RecentlyViewHomeConfigDTO(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("position")
    val position: String? = null,

    @SerializedName("index")
    val index: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("deepLink")
    val deepLink: String? = null
)
