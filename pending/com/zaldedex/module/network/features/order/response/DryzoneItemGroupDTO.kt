package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.features.common.model.StaleItemDTO

/**
 * Same shape as the knife-sale group, and both fields may be null.
 */
data class DryzoneItemGroupDTO(
    @c_2("items")
    val items: List<StaleItemDTO>?,
    @c_2("errorMessage")
    val errorMessage: String?
)
