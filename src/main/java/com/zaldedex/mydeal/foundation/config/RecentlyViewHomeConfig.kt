/*
 * Gson-mapped placement settings with type, position and index, all nullable strings defaulting to
 * null.
 */
package com.zaldedex.mydeal.foundation.config

import com.google.gson.annotations.SerializedName

data class RecentlyViewHomeConfig(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("index")
    val index: String? = null
)
