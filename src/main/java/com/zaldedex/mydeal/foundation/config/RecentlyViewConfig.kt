/*
 * Gson-mapped settings for recently viewed items: an enable flag, an optional title and screen
 * names.
 */
package com.zaldedex.mydeal.foundation.config

import com.google.gson.annotations.SerializedName

data class RecentlyViewConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("screens")
    val screens: List<String>? = emptyList()
)
