/*
 * Result payload of the details response, with JSON keys remapped to shorter names. Only linked is
 * non-nullable; the card number, balances and display texts are nullable.
 */
package com.zaldedex.module.network.features.edr.response

import com.google.gson.annotations.SerializedName

data class EdrDetailsResultDTO(
    @SerializedName(value = "linkedToEdr")
    val linked: Boolean,
    @SerializedName(value = "edrCardNumber")
    val cardNumber: String?,
    @SerializedName(value = "pointBalance")
    val points: Long?,
    @SerializedName(value = "dollarBalance")
    val dollars: Double?,
    @SerializedName(value = "redemptionPreference")
    val redemptionPreference: String?,
    @SerializedName(value = "pointsToNextRewardText")
    val pointsToNextRewardText: String?,
    @SerializedName(value = "rewardChoiceText")
    val rewardChoiceText: String?,
)
