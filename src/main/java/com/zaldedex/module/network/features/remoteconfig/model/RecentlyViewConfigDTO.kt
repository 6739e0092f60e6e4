/*
 * Remote config for the recently viewed section: an on switch, a title and a list of screen names.
 */
package com.zaldedex.module.network.features.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class RecentlyViewConfigDTO(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("screens")
    val screens: List<String>? = emptyList()
)
