package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * JSON primaryText and secondaryText map to labelText and secondaryLabelText.
 */
data class DisplayLabelDTO(
    @c_2("labelType")
    val labelType: String,
    @c_2("primaryText")
    val labelText: String,
    @c_2("secondaryText")
    val secondaryLabelText: String? = null
)
