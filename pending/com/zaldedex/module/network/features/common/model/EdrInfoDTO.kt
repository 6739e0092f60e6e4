package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * All fields are nullable. everydayRewardDollars is read into edrDollars, and multiplierEndDate is
 * kept as an unparsed string.
 */
data class EdrInfoDTO(
    @c_2("edrEarningPoint")
    val edrEarningPoint: Int?,
    @c_2("multiplierNumber")
    val multiplierNumber: Int?,
    @c_2("multiplierEndDate")
    val multiplierEndDate: String?,
    @c_2("edrBonusPoints")
    val edrBonusPoints: Int?,
    @c_2("edrBasePoints")
    val edrBasePoints: Int?,
    @c_2("everydayRewardDollars")
    val edrDollars: Double?,
    @c_2("campaignText")
    val campaignText: String?,
    @c_2("additionalCampaignText")
    val additionalCampaignText: String?,
    @c_2("campaigns")
    val campaigns: List<EdrCampaignInfoDTO>?
)
