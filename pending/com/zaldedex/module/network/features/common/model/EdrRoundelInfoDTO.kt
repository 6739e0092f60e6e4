package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * Point values here are strings, unlike the Int point fields in EdrInfoDTO.
 */
data class EdrRoundelInfoDTO(
    @c_2("multiplierPoint")
    val multiplierPoint: String?,
    @c_2("bonusPoint")
    val bonusPoint: String?,
    @c_2("offerID")
    val offerID: Long?
)
