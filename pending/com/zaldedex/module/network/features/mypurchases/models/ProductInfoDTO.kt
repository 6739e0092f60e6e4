package com.zaldedex.module.network.features.mypurchases.models

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * isVoucher is the only field without a default, so building this in code requires it.
 */
data class ProductInfoDTO(
    @field:c_2("dealID") val dealID: Long? = null,
    @field:c_2("dealTitle") val dealTitle: String? = null,
    @field:c_2("thumbnailImageUrl") val thumbnailImageUrl: String? = null,
    @field:c_2("isVoucher") val isVoucher: Boolean,
    @field:c_2("navLink") val navLink: NavLinkDTO? = null
)
