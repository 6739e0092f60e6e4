package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2

/**
 * One entry of VariantOptionDTO.options; both fields are non-null.
 */
data class OptionDTO(
    @c_2("optionValueName")
    val name: String,
    @c_2("inStock")
    val inStock: Boolean
)
