/*
 * Gson model of points details: earning, base and bonus points, a multiplier with its end date,
 * campaign texts and a list of EdrCampaignInfoDTO campaigns. The JSON everydayRewardDollars value
 * is read into edrDollars as a Double, and multiplierEndDate stays an unparsed String.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class EdrInfoDTO(
    @SerializedName("edrEarningPoint")
    val edrEarningPoint: Int?,
    @SerializedName("multiplierNumber")
    val multiplierNumber: Int?,
    @SerializedName("multiplierEndDate")
    val multiplierEndDate: String?,
    @SerializedName("edrBonusPoints")
    val edrBonusPoints: Int?,
    @SerializedName("edrBasePoints")
    val edrBasePoints: Int?,
    @SerializedName("everydayRewardDollars")
    val edrDollars: Double?,
    @SerializedName("campaignText")
    val campaignText: String?,
    @SerializedName("additionalCampaignText")
    val additionalCampaignText: String?,
    @SerializedName("campaigns")
    val campaigns: List<EdrCampaignInfoDTO>?
)
