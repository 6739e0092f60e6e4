package com.zaldedex.module.network.features.mypurchases.models

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Groups orders under one seller; orders may be null, which differs from an empty list.
 */
data class SellerGroupDTO(
    @field:c_2("sellerID") val sellerID: Long? = null,
    @field:c_2("sellerName") val sellerName: String? = null,
    @field:c_2("navLink") val navLink: NavLinkDTO? = null,
    @field:c_2("orders") val orders: List<OrderDTO>? = null
)
