package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2

/**
 * Only name has a default of null; content must always be supplied.
 */
data class TabContentDTO(
    @c_2("headerName")
    val name: String? = null,
    @c_2("htmlContent")
    val content: String
)
