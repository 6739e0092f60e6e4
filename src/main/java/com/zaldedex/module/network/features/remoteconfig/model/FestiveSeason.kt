/*
 * Remote config flags marking which seasonal sale periods are active, parsed by Gson; absent keys
 * stay false.
 */
package com.zaldedex.module.network.features.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class FestiveSeason(
    @SerializedName("isChristmasSeason")
    val isChristmasSeason: Boolean? = false,

    @SerializedName("isBlackFriday")
    val isBlackFriday: Boolean? = false,

    @SerializedName("isClickFrenzy")
    val isClickFrenzy: Boolean? = false
)
