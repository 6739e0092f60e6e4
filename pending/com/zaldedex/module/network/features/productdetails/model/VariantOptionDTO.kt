package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2

/**
 * The options list is non-null, and this class never sorts it or applies displayOrder.
 */
data class VariantOptionDTO(
    @c_2("optionName")
    val name: String,
    @c_2("displayOrder")
    val displayOrder: Int,
    @c_2("optionValues")
    val options: List<OptionDTO>
)
