package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * A key paired with a nav link, listed under "args".
 */
data class ArgumentResponse(
    @c_2("key")
    val key: String,
    @c_2("navLink")
    val navLink: NavLinkDTO,
)
