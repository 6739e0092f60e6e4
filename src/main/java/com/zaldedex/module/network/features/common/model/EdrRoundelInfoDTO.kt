/*
 * Gson model of a roundel, with multiplier and bonus points held as nullable Strings and a
 * nullable offer ID.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class EdrRoundelInfoDTO(
    @SerializedName("multiplierPoint")
    val multiplierPoint: String?,
    @SerializedName("bonusPoint")
    val bonusPoint: String?,
    @SerializedName("offerID")
    val offerID: Long?
)
