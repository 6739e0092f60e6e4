package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.features.common.model.StaleItemDTO

/**
 * Items and message are both nullable, so callers must handle either being missing.
 */
data class BlockKnifeSaleErrorGroupDTO(
    @c_2("items")
    val items: List<StaleItemDTO>?,
    @c_2("errorMessage")
    val errorMessage: String?
)
