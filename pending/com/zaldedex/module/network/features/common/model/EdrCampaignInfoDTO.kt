package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * Every field is nullable, so any part of a campaign may be absent.
 */
data class EdrCampaignInfoDTO(
    @c_2("displayText")
    val displayText: String?,
    @c_2("navLink")
    val navLinkDTO: NavLinkDTO?,
    @c_2("campaignURL")
    val campaignURL: String?,
    @c_2("offerID")
    val offerID: Long?
)
